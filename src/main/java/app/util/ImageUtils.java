package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import app.model.ImageInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {

  /**
   * Matching is case-sensitive, so both cases are listed. Mixed case like "Jpg" is not covered.
   */
  public static final String[] supportedExtensions = new String[] { "jpg", "jpeg", "JPG", "JPEG" };
  private static final String[] orientationProjection = {
    MediaStore.Images.ImageColumns.ORIENTATION
  };

  /**
   * Returns the DATA value from the first row, or null when there is no cursor or no rows.
   * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing.
   */
  public static String getPathFromUri(Context context, Uri uri) {
    String[] projection = { MediaStore.Images.Media.DATA };
    String result = null;
    Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
    if(cursor != null){
      int column_index = cursor.getColumnIndexOrThrow(projection[0]);
      cursor.moveToFirst();
      if (cursor.getCount() != 0) {
        result = cursor.getString(column_index);
      }
    }
    if(cursor != null){
      cursor.close();
    }
    return result;
  }

  public static ImageInfo getImageInfo(Context context, Uri uri) {
    InputStream in = null;
    try {
      in = context.getContentResolver().openInputStream(uri);
      if (in != null) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so no pixels are allocated. If decoding fails, outWidth and
        // outHeight are -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        return new ImageInfo(
                new Rect(0, 0, options.outWidth, options.outHeight), getMimeType(options));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      closeQuietly(in);
    }
    // Any exception yields an empty Rect and an empty string.
    return new ImageInfo(new Rect(), "");
  }

  private static String getMimeType(BitmapFactory.Options options){
    return getMimeSubtype(options.outMimeType);
  }

  public static ImageInfo getImageInfoFromPath(String path) {
      // 10x10 remains only if the file cannot be opened; after a failed decode the bounds become
      // -1.
      Rect dimensions = new Rect(0, 0, 10, 10);
    String mimeType = null;
    FileInputStream in = null;
      try {
        in = new FileInputStream(new File(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        dimensions.right = options.outWidth;
        dimensions.bottom = options.outHeight;
        mimeType = getMimeType(options);
      } catch (FileNotFoundException fne) {
        fne.printStackTrace();
        mimeType = "";
      } catch (NullPointerException npe) {
          npe.printStackTrace();
          mimeType = "";
      } finally {
        closeQuietly(in);
      }
      return new ImageInfo(dimensions, mimeType);
  }

  /** Try to decode a {@link Bitmap}, scaled to the given maximum width and height and using the given {@link Bitmap.Config} */
  public static Bitmap decodeScaledBitmap(Context context, Uri uri, boolean isImage, Rect dimensions, int orientation, int bmpMaxWidth, int bmpMaxHeight, Bitmap.Config bmpConfig) {
    // Decodes in two passes: integer subsampling while decoding, then an exact float scale plus
    // rotation.
    InputStream in = null;
    Bitmap bmp;
    try {

      // Takes the smaller of the two orientation fits, so a source rotated 90 degrees still covers
      // the maximum either way. For 4000x3000 with a 1000x800 maximum: max(4,3)=4 and max(5,3)=5,
      // so the scale is 4, giving 1000x750. Maximums must be positive, or the integer division
      // throws.
      int scale = Math.min(Math.max(dimensions.width() / bmpMaxWidth, dimensions.height() / bmpMaxHeight), Math.max(dimensions.width() / bmpMaxHeight, dimensions.height() / bmpMaxWidth));
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Sources smaller than the maximum give 0 here, so the value is raised to 1. The decoder
      // rounds inSampleSize down to a power of two.
      options.inSampleSize = Math.max(scale, 1);
      options.inPreferredConfig = bmpConfig;
      options.inMutable = true;

        // Non-images are opened by their MediaStore DATA path. A null path yields null.
        if (isImage) {
            in = context.getContentResolver().openInputStream(uri);
        } else {
            String path = getPathFromUri(context, uri);
            if (path == null) {
              return null;
            }
            in = new FileInputStream(new File(path));
        }

      bmp = BitmapFactory.decodeStream(in, null, options);

    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    } finally {
      closeQuietly(in);
    }

    if (bmp != null) {
      float scaleWidth = (float) bmpMaxWidth / bmp.getWidth();
      float scaleHeight = (float) bmpMaxHeight / bmp.getHeight();
      // The scale is again the larger of the two orientation fits. For 1000x750 with a 1000x800
      // maximum: min(1.0,1.067)=1.0 and min(0.8,1.33)=0.8, so the scale is 1.0 and nothing
      // changes.
      float scale = Math.min(scaleWidth, scaleHeight);
      float altScale = Math.min((float) bmpMaxHeight / bmp.getWidth(), (float) bmpMaxWidth / bmp.getHeight());
      scale = Math.max(scale, altScale);
      // The matrix is applied only to shrink or rotate. When rotating, a scale above 1 also
      // enlarges.
      if (scale < 1 || orientation != 0) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postRotate(orientation);
        Bitmap rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        // createBitmap can return the source itself for an identity matrix, and recycling it then
        // would free the result.
        if (bmp != rotatedBmp) {
          bmp.recycle();
        }
        return rotatedBmp;
      }
    }
      return bmp;
  }

  private static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the ORIENTATION column in degrees. It returns -1 when there is no cursor or no row,
   * and 0 when the query throws.
   */
  public static int getOrientation(ContentResolver contentResolver, Uri uri) {
    Cursor cursor = null;
    try {
      cursor =
        contentResolver.query(uri, orientationProjection, null, null,
          null);

      if (cursor == null || !cursor.moveToFirst()) {
        return -1;
      } else {
        return cursor.getInt(0);
      }
    } catch (RuntimeException ignored) {
      return 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public static int getOrientationWithFallback(Context context, Uri src, String realPath) {
    ContentResolver contentResolver = context.getContentResolver();
    int orientation = getOrientation(contentResolver, src);
    // Any value at or below 0, including a real 0, causes a read of the file's EXIF data. A
    // non-numeric result makes parseInt throw NumberFormatException.
    if (orientation <= 0 ) {
      // fall back to the orientation stored in the file itself
      if (realPath != null) {
        orientation = ExifHelper.toDegrees(Integer.parseInt(ExifHelper.readOrientation(realPath)));
      }
    }
    return orientation;
  }

  static String getMimeSubtype(String mimeType) {
    // "image/jpeg" becomes "jpeg". Null, or a value without "/", passes through unchanged.
    return mimeType != null && mimeType.contains("/")
            ? mimeType.substring(mimeType.indexOf("/") + 1)
            : mimeType;
  }

  /**
   * Decently fit a {@link Rect} within a square with a given length
   * @param rect bounds of the image source
   * @param newLength of a square
   * @return decently sized rect that fits within confines
   */
  public static Rect fitWithinSquare(Rect rect, int newLength) {
    // Square sources always become newLength by newLength, enlarging or shrinking. Other sources
    // have their longer side set to newLength through scaleRect.
    Rect out = new Rect(0, 0, rect.width(), rect.height());
    Rect fit = new Rect(0, 0, out.width(), out.height());
    int max = Math.max(out.width(), out.height());

    if (out.width() == out.height()) { // if image is square
      fit = new Rect(0, 0, newLength, newLength);
    } else {
      fit = scaleRect(out, newLength, out.width() == max);
    }
    return fit;
  }

  /**
   * TODO: make this fit decently too
   * Decently fit a {@link Rect} within a square with a given length
   * @param rect bounds of the image source
   * @param newSmall length used on screens that are not small
   * @param newLarge length used on small screens
   * @return decently sized rect that fits within confines
   */
  public static Rect fitWithin(Rect rect, int newSmall, int newLarge) {
    Rect out = new Rect(0, 0, rect.width(), rect.height());
    Rect fit = new Rect(0, 0, out.width(), out.height());
    int max = Math.max(out.width(), out.height());
    // On small screens the third argument is used, otherwise the second. Sources whose longer side
    // already fits keep their size, so this only ever shrinks.
    int newLength = DeviceUtils.isSmallScreen(Resources.getSystem()) ? newLarge : newSmall;

    if (max > newLength) {
      if (out.width() == out.height()) { // if image is square
        fit = new Rect(0, 0, newLength, newLength);
      } else {
        fit = scaleRect(out, newLength, out.width() == max);
      }
    }
    return fit;
  }

  /**
   * Convenience method that can scale a rect down keeping the ratio
   * @param original source rect
   * @param newLength new length of the longer side
   * @param scaleWide whether the width is the longer side
   * @return rect with the scaled size
   */
  public static Rect scaleRect(Rect original, int newLength, boolean scaleWide) {
    // Shortens the other side by the longer side's excess times the aspect ratio. For 400x200 with
    // newLength 100: 200 - (int)(300 * 0.5) = 50, giving 100x50. For 200x400 the result is 50x100.
    Rect out = new Rect();
    float ratio = (float) original.width() / (float) original.height();
    int width = original.width();
    int height = original.height();

    height = (scaleWide ? height : width) - (int) (((scaleWide ? original.width() : original.height()) - newLength) * (scaleWide ? (1.0f / ratio) : ratio));

    out.right = scaleWide ? newLength : height;
    out.bottom = scaleWide ? height : newLength;
    return out;
  }


}
