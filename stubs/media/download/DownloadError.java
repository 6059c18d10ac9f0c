// Stand-in for PRDownloader's Error under the name media.download.DownloadError: the c.c.a_2 every failed download reports.
package media.download;

public class DownloadError extends c.c.a_2 {
    public DownloadError(Exception cause) {
        super(cause);
    }
}
