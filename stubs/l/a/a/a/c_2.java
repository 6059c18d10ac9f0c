// Stand-in for QRGen's QRCode (obfuscated l.a.a.a.c_2): renders the text as a QR code bitmap through ZXing.
package l.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;

public class c_2 {
    private final String text;
    private int width = 125, height = 125;

    private c_2(String text) {
        this.text = text;
    }

    /** from(text). */
    public static c_2 b(String text) {
        return new c_2(text);
    }

    /** withSize(width, height). */
    public c_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** bitmap(). */
    public Bitmap a() {
        BitMatrix m;
        try {
            // Always encodes the text as UTF-8, whereas QRGen sets a character set only when
            // withCharset is called.
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            // A failed encoding throws IllegalArgumentException here, where QRGen throws its
            // QRGenerationException.
            throw new IllegalArgumentException("cannot encode a QR code", e);
        }
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) pixels[y * w + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
