package app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapWriter {

  /** Compresses the bitmap into the file at path; false when there is no bitmap or writing fails. */
  public static boolean write(Bitmap bitmap, String path, int quality, Bitmap.CompressFormat format) {
    if (bitmap == null) {
      return false;
    }
    try (OutputStream out = new FileOutputStream(path)) {
      return bitmap.compress(format, quality, out);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  /** Copies the stream into the file and closes the stream; false when writing fails. */
  public static boolean copy(InputStream in, File destination) {
    try (InputStream source = in; OutputStream out = new FileOutputStream(destination)) {
      byte[] buffer = new byte[8192];
      int count;
      while ((count = source.read(buffer)) > 0) {
        out.write(buffer, 0, count);
      }
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }
}
