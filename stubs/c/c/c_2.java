// Stand-in for PRDownloader's OnDownloadListener (obfuscated c.c.c_2): a() = onDownloadComplete, a(error) = onError.
package c.c;

public interface c_2 {
    void a();

    void a(a_2 error);
}
