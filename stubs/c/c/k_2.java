// Stand-in for PRDownloader's Progress (obfuscated c.c.k_2): bytes received so far and the total (-1 if unknown).
package c.c;

public class k_2 {
    public final long currentBytes;
    public final long totalBytes;

    public k_2(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
