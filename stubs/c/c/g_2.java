// Stand-in for PRDownloader (obfuscated c.c.g_2): a(context) = initialize, a(url, dir, name) = download(...) giving a request builder.
package c.c;

import android.content.Context;

public class g_2 {
    /** initialize: the URLConnection downloader needs no setup. */
    public static void a(Context context) {
    }

    public static c.c.f.e_2.Builder a(String url, String dirPath, String fileName) {
        return new c.c.f.e_2.Builder(url, dirPath, fileName);
    }
}
