// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name; d_2.a_2 is its Builder.
package com.google.android.gms.ads;

public class d_2 extends AdRequest {
    d_2() {
    }

    public static class a_2 extends AdRequest.Builder {
    }
}
