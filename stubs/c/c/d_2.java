// Stand-in for PRDownloader's OnPauseListener (obfuscated c.c.d_2).
package c.c;

public interface d_2 {
    void onPause();
}
