// Stand-in for PRDownloader's OnProgressListener (obfuscated c.c.e_2): a(progress) = onProgress.
package c.c;

public interface e_2 {
    void a(k_2 progress);
}
