/*
 * Blurs IncCallActivity's background once Picasso has loaded the bundled default image, used when
 * there is no avatar.
 */
package ar.welnorix.plax.calls;

class CallBlurCallback implements com.squareup.picasso.Callback {
    final IncCallActivity realParent;

    CallBlurCallback(IncCallActivity incCallActivity) {
        this.realParent = incCallActivity;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess() {
        this.realParent.backgroundView.setBlur(22);
    }
}
