package ar.welnorix.plax;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad listener bound to one MainActivity; it only uses that activity's interstitialAd field.
 */
class InterstitialAdLoader extends AdListener {
    final MainActivity activity;

    InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Load a fresh ad so one is ready for the next display
        activity.interstitialAd.a(new AdRequest.Builder().a());
    }
}
