// Stand-in for PRDownloader's Error (obfuscated c.c.a_2): what made a download fail.
package c.c;

public class a_2 {
    public final Exception cause;

    public a_2(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "download error: " + cause;
    }
}
