// Stand-in for PRDownloader's OnStartOrResumeListener (obfuscated c.c.f_2): a() = onStartOrResume.
package c.c;

public interface f_2 {
    void a();
}
