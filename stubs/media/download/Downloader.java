// Stand-in for PRDownloader under the name media.download.Downloader: same as c.c.g_2.
package media.download;

public class Downloader extends c.c.g_2 {
    public static c.c.f.e_2.Builder download(String url, String dirPath, String fileName) {
        return a(url, dirPath, fileName);
    }
}
