/*
 * Blurs IncAudioActivity's background once Picasso has loaded the bundled default image, used when
 * the caller has no avatar; errors are ignored.
 */
package ar.welnorix.plax.calls;

class AudioBlurCallback implements com.squareup.picasso.Callback {
    final IncAudioActivity realParent;

    AudioBlurCallback(IncAudioActivity incAudioActivity) {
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
