package ar.welnorix.plax;

class InterstitialReloadListener extends com.google.android.gms.ads.b_2 {
    final Chat chat;

    InterstitialReloadListener(Chat chat) {
        this.chat = chat;
    }

    // Loads a new ad once the current one is done.
    @Override
    public void a() {
        // Requesting a fresh ad here keeps one ready for the next showing.
        this.chat.interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }
}
