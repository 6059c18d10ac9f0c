// Stand-in for Google Mobile Ads' AdListener under its obfuscated name.
package com.google.android.gms.ads;

public abstract class b_2 extends AdListener {
}
