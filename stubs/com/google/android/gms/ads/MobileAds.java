// Stand-in for Google Mobile Ads' MobileAds: initialization reaches no ad network and reports done at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.d.b_2;
import com.google.android.gms.ads.d.c_2;

public class MobileAds {
    /** initialize(Context, OnInitializationCompleteListener): the listener hears back on the main thread. */
    public static void a(Context context, c_2 listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
