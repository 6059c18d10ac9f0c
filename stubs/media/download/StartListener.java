// Stand-in for PRDownloader's OnStartOrResumeListener under the name media.download.StartListener: a c.c.f_2 with onStart().
package media.download;

public interface StartListener extends c.c.f_2 {
    void onStart();

    @Override
    default void a() {
        onStart();
    }
}
