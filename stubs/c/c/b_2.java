// Stand-in for PRDownloader's OnCancelListener (obfuscated c.c.b_2); its implementers declare no callback, and nothing cancels a download.
package c.c;

public interface b_2 {
}
