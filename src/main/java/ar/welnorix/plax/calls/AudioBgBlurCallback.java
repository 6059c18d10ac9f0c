/*
 * Blurs IncAudioActivity's background once Picasso has loaded the caller's avatar URL into it; a
 * failed load is ignored and stays unblurred.
 */
package ar.welnorix.plax.calls;

class AudioBgBlurCallback implements com.squareup.picasso.Callback {
    final IncAudioActivity realParent;

    AudioBgBlurCallback(IncAudioActivity incAudioActivity) {
        this.realParent = incAudioActivity;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess() {
        this.realParent.backgroundView.setBlur(22);
    }
}
