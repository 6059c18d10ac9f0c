package app.util;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public final class ExifHelper {

  /** The file's EXIF orientation code as text ("6" is turned 90 degrees), "0" when unreadable. */
  public static String readOrientation(String path) {
    try {
      return String.valueOf(new ExifInterface(path)
              .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
    } catch (IOException e) {
      return "0";
    }
  }

  /** Clockwise degrees for an EXIF orientation code; 0 for normal, mirrored and unknown codes. */
  public static int toDegrees(int orientation) {
    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
        return 270;
      default:
        return 0;
    }
  }

  /** Stores clockwise degrees (0, 90, 180 or 270; anything else as normal) as the file's EXIF orientation. */
  public static void writeOrientation(String path, int degrees) {
    int orientation = degrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
            : degrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
            : degrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270
            : ExifInterface.ORIENTATION_NORMAL;
    try {
      ExifInterface exif = new ExifInterface(path);
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
      exif.saveAttributes();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
