/*
 * Saves the picked image at the output URI as a file in the configured directory in the
 * background, returning that file's path or null. It reads the orientation and image bounds, may
 * shrink the bounds, then re-encodes non-GIF images with BitmapWriter or copies GIFs unchanged.
 * The destination name comes from the source URI, and the source file is deleted when it lives in
 * a different directory. Rotation is either built into the bitmap when cropping or written to EXIF
 * after a successful save.
 */
package app.mediapicker;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import app.model.ImageInfo;
import app.model.PickOptions;
import app.util.BitmapWriter;
import app.util.ExifHelper;
import app.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Locale;

final class ImageSaveLoader extends AsyncTaskLoader<String> {
    private PickOptions params;

    ImageSaveLoader(Context context, PickOptions params) {
        super(context);
        this.params = params;
    }

    /**
     * Starts a fresh load every time the loader starts; no earlier result is kept for redelivery.
     */
    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * Matching ignores case, so "JPG" or "Jpeg" give JPEG; an empty or unrecognised extension such
     * as "bmp" also falls back to JPEG.
     */
    private Bitmap.CompressFormat toCompressFormat(ImageInfo imageInfo) {
        if (imageInfo.getExtension().length() > 0) {
            String ext = imageInfo.getExtension().toLowerCase();
            if (ext.equals("jpg") || ext.equals("jpeg")) {
                return Bitmap.CompressFormat.JPEG;
            }
            if (ext.equals("png")) {
                return Bitmap.CompressFormat.PNG;
            }
            if (ext.equals("webp")) {
                return Bitmap.CompressFormat.WEBP;
            }
        }
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * A path containing "my_images" is remapped under external storage using the text after that
     * 9-character marker, so ".../my_images/Pictures/a.jpg" becomes "<external>/Pictures/a.jpg";
     * other URIs resolve through ImageUtils, falling back to the raw URI path.
     */
    private File getDestinationFile() {
        File destination;
        String path = params.getSourceUri().getPath();
        if (path.contains("my_images")) {
            path = path.substring(path.indexOf("my_images") + 9);
            destination = new File(Environment.getExternalStorageDirectory(), path);
        } else {
            String sourcePath = ImageUtils.getPathFromUri(getContext(), params.getSourceUri());
            destination = new File(sourcePath != null ? sourcePath : path);
        }
        return destination;
    }

    private boolean isPhotosProviderUri(Uri uri) {
        String uriPath = uri.toString();
        return uriPath.startsWith("content://com.google.android.apps.photos.content")
                || uriPath.contains("gallery3d.provider");
    }

    @Override
    public String loadInBackground() {

        final Uri uri = params.getOutputUri();
        final boolean isPhotosUri = isPhotosProviderUri(uri);

        int orientation = ImageUtils.getOrientationWithFallback(getContext(), uri, ImageUtils.getPathFromUri(getContext(), uri));

        ImageInfo imageInfo;

        // For these provider URIs the image info is read from the URI itself instead of from a
        // resolved file path.
        if (isPhotosUri) {
            imageInfo = ImageUtils.getImageInfo(getContext(), uri);
        } else {
            String path = ImageUtils.getPathFromUri(getContext(), uri);
            if (path == null) {
                path = uri.getPath();
            }
            imageInfo = ImageUtils.getImageInfoFromPath(path);
        }

        Rect bitmapOptimalDimensions, bitmapOriginalDimensions;
        bitmapOriginalDimensions = imageInfo.getBounds();
        bitmapOptimalDimensions = new Rect(bitmapOriginalDimensions);

        File source = getDestinationFile();

        String filename = source.getName() + String.format(Locale.US, ".%s", imageInfo.getExtension());
        File destination = new File(params.getDirectory(), filename);

        boolean success = false;

        // GIFs are copied as they are instead of being decoded and re-encoded.
        if (!"gif".equals(imageInfo.getExtension())) {
            if (params.isFallback()) {
                // Integer.MAX_VALUE means no limit. Example: bounds of 4000x3000 with a limit of
                // 1000 have a larger side above the limit, so they are passed to fitWithinSquare.
                if (params.getSizeLimit() != Integer.MAX_VALUE
                        && Math.max(bitmapOptimalDimensions.width(), bitmapOptimalDimensions.height()) > params.getSizeLimit()) {
                    bitmapOptimalDimensions = ImageUtils.fitWithinSquare(bitmapOptimalDimensions, params.getSizeLimit());
                }

                if (params.isMultiple()) {
                    bitmapOptimalDimensions = ImageUtils.fitWithin(bitmapOptimalDimensions, 4096, 2048);
                }
            }

            // When cropping, the rotation is applied to the bitmap; otherwise it is written to EXIF afterwards
            final Bitmap scaledBitmap = ImageUtils.decodeScaledBitmap(getContext(), uri, isPhotosUri, imageInfo.getBounds(), params.isCrop() ? orientation : 0, bitmapOptimalDimensions.width(), bitmapOptimalDimensions.height(), params.getBitmapConfig());

            final Bitmap.CompressFormat compressFormat = toCompressFormat(imageInfo);
            //compress and save the bitmap
            success = BitmapWriter.write(scaledBitmap, destination.getPath(),
                    params.getQuality(), compressFormat);
        } else {
            try {
                String path = ImageUtils.getPathFromUri(getContext(), uri);
                //copy gif to file
                success = path != null && BitmapWriter.copy(new FileInputStream(new File(path)), destination);
            } catch (final FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        // Runs whether or not the save succeeded.
        if (!source.getParent().equals(destination.getParent()))
            //If different parent, delete the source file
            source.delete();

        if (success) {

            if (!params.isCrop())
                ExifHelper.writeOrientation(destination.getPath(), orientation);
            return destination.getPath();
        } else {
            return null;
        }
    }
}
