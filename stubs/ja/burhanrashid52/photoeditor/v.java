// Stand-in for PhotoEditor under its obfuscated name v: saveAsFile as a(...) and OnSaveListener as b_2 (see PhotoEditor).
package ja.burhanrashid52.photoeditor;

public abstract class v {
    /** OnSaveListener: a(String) = onSuccess(imagePath), a(Exception) = onFailure. */
    public interface b_2 {
        void a(String imagePath);
        void a(Exception exception);
    }

    /** saveAsFile(path, settings, listener) */
    public abstract void a(String path, F settings, b_2 listener);
}
