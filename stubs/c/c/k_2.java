// Stand-in for PRDownloader's Progress (obfuscated c.c.k_2): no listener reads its byte counts, so it carries none.
package c.c;

public class k_2 {
}
