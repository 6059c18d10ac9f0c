// Stand-in for Google Mobile Ads' AdRequest: an empty request (every request is a d_2, so it serves both names).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public d_2 build() {
            return new d_2();
        }

        /** build */
        public d_2 a() {
            return build();
        }
    }
}
