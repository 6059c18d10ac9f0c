// Stand-in for PRDownloader's DownloadRequest (obfuscated c.c.f.e_2): downloads the URL (file: included) with URLConnection on a background thread; listeners hear back on the main looper.
package c.c.f;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;
import media.download.DownloadError;
import media.download.request.DownloadRequest;

public class e_2 {
    /** DownloadRequestBuilder: a() = build(). */
    public static class Builder {
        final String url, dirPath, fileName;

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest a() {
            return new DownloadRequest(url, dirPath, fileName);
        }

        public DownloadRequest build() {
            return a();
        }
    }

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String url, dirPath, fileName;
    c.c.f_2 startListener;
    c.c.e_2 progressListener;

    protected e_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public e_2 a(c.c.f_2 listener) {
        startListener = listener;
        return this;
    }

    /** setOnPauseListener: a download here is never paused. */
    public e_2 a(c.c.d_2 listener) {
        return this;
    }

    /** setOnCancelListener: a download here is never cancelled. */
    public e_2 a(c.c.b_2 listener) {
        return this;
    }

    public e_2 a(c.c.e_2 listener) {
        progressListener = listener;
        return this;
    }

    /** start(OnDownloadListener): begins the download and returns its id. */
    public int a(final c.c.c_2 listener) {
        // Ids here just count up per started request, whereas PRDownloader derives a download's id
        // from its url, directory and file name.
        int id = IDS.incrementAndGet();
        new Thread(() -> run(listener), "download-" + id).start();
        return id;
    }

    private void run(c.c.c_2 listener) {
        if (startListener != null) MAIN.post(startListener::a);
        File out = new File(dirPath, fileName);
        File part = new File(dirPath, fileName + ".part");
        try {
            File dir = out.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            long done = 0, reported = 0;
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(part)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                    done += n;
                    if (done - reported >= 65536) {
                        progress();
                        reported = done;
                    }
                }
            }
            if (done != reported) progress();
            if (out.exists() && !out.delete() || !part.renameTo(out)) throw new IOException("cannot write " + out);
            MAIN.post(listener::a);
        } catch (Exception e) {
            part.delete();
            MAIN.post(() -> listener.a(new DownloadError(e)));
        }
    }

    private void progress() {
        c.c.e_2 l = progressListener;
        if (l != null) {
            c.c.k_2 p = new c.c.k_2();
            MAIN.post(() -> l.a(p));
        }
    }
}
