// Stand-in for Google Mobile Ads' InitializationStatus (obfuscated name): callers read nothing from it.
package com.google.android.gms.ads.d;

public class b_2 {
}
