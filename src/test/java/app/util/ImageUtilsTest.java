/*
 * Checks ImageUtils' rectangle scaling and its EXIF-aware decoding, running with native graphics
 * so bitmaps are actually encoded and decoded.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void scalesRectsKeepingTheRatio() {
        // With true, the width is set to 100 and the height follows the ratio, so 400x200 becomes
        // 100x50. With false, the height is set instead, so 200x400 becomes 50x100.
        assertEquals(new Rect(0, 0, 100, 50), ImageUtils.scaleRect(new Rect(0, 0, 400, 200), 100, true));
        assertEquals(new Rect(0, 0, 50, 100), ImageUtils.scaleRect(new Rect(0, 0, 200, 400), 100, false));
        assertEquals(new Rect(0, 0, 100, 50), ImageUtils.fitWithinSquare(new Rect(0, 0, 400, 200), 100));
        // fitWithinSquare also enlarges: 20x20 grows to 300x300.
        assertEquals(new Rect(0, 0, 300, 300), ImageUtils.fitWithinSquare(new Rect(0, 0, 20, 20), 300));
        // fitWithin only shrinks, to the first length on screens that are not small
        assertEquals(new Rect(0, 0, 4096, 2048), ImageUtils.fitWithin(new Rect(0, 0, 5000, 2500), 4096, 2048));
        assertEquals(new Rect(0, 0, 800, 600), ImageUtils.fitWithin(new Rect(0, 0, 800, 600), 4096, 2048));
    }

    @Test
    public void rotatesByTheExifOrientation() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        BitmapWriter.write(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), file.getPath(), 90, Bitmap.CompressFormat.JPEG);
        // The file is tagged with a 90-degree orientation after it is written, so decoding must
        // turn it.
        ExifHelper.writeOrientation(file.getPath(), 90);
        Uri uri = Uri.fromFile(file);

        int orientation = ImageUtils.getOrientationWithFallback(RuntimeEnvironment.getApplication(), uri, file.getPath());
        assertEquals(90, orientation);
        // A file named .jpg is reported with the extension jpeg.
        assertEquals("jpeg", ImageUtils.getImageInfoFromPath(file.getPath()).getExtension());

        // subsampled to fit 100x100 either way round, then turned: 400x200 becomes 50x100
        Bitmap bitmap = ImageUtils.decodeScaledBitmap(RuntimeEnvironment.getApplication(), uri, true,
                new Rect(0, 0, 400, 200), orientation, 100, 100, Bitmap.Config.ARGB_8888);
        assertEquals(50, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }
}
