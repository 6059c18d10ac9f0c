// Stand-in for Google Mobile Ads' AdView: a banner that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends BaseAdView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd */
    public void a(AdRequest request) {
        loadAd(request);
    }
}
