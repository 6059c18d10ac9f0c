// Stand-in for the unidentified bitmap loader: with(context).load(path, flag) decodes the image file at path.
package c.f.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class a_2 {
    private a_2() {
    }

    /** with(context) */
    public static a_2 b(Context context) { return new a_2(); }

    /** load(path, flag): the flag's meaning is unknown and it is ignored. */
    public Bitmap a(String path, boolean flag) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("Cannot decode " + path);
        return bitmap;
    }
}
