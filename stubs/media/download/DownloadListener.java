// Stand-in for PRDownloader's OnDownloadListener under the name media.download.DownloadListener: a c.c.c_2 with the real method names.
package media.download;

public interface DownloadListener extends c.c.c_2 {
    void onDownloadComplete();

    void onError(DownloadError error);

    @Override
    default void a() {
        onDownloadComplete();
    }

    @Override
    default void a(c.c.a_2 error) {
        onError(error instanceof DownloadError ? (DownloadError) error : new DownloadError(error.cause));
    }
}
