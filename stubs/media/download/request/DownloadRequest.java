// Stand-in for PRDownloader's DownloadRequest under the name media.download.request.DownloadRequest: c.c.f.e_2 with the real method names.
package media.download.request;

public class DownloadRequest extends c.c.f.e_2 {
    public DownloadRequest(String url, String dirPath, String fileName) {
        super(url, dirPath, fileName);
    }

    public DownloadRequest setOnStartListener(c.c.f_2 listener) {
        a(listener);
        return this;
    }

    public DownloadRequest setOnPauseListener(c.c.d_2 listener) {
        a(listener);
        return this;
    }

    public DownloadRequest setOnCancelListener(c.c.b_2 listener) {
        a(listener);
        return this;
    }

    public DownloadRequest setOnProgressListener(c.c.e_2 listener) {
        a(listener);
        return this;
    }

    public int start(c.c.c_2 listener) {
        return a(listener);
    }
}
