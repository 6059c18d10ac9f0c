// Stand-in for Google Mobile Ads' AdListener: no ad ever loads, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdClosed */
    public void a() {
    }

    /** onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdOpened */
    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
