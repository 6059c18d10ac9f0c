// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated name).
package com.google.android.gms.ads.d;

public interface c_2 {
    /** onInitializationComplete */
    void a(b_2 status);
}
