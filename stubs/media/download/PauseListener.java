// Stand-in for PRDownloader's OnPauseListener under the name media.download.PauseListener: same as c.c.d_2.
package media.download;

public interface PauseListener extends c.c.d_2 {
}
