/*
 * Same behaviour as BlurOnSuccessCallback: after a successful Picasso load it sets blurView's blur
 * to 22, and on error it leaves the view as it is.
 */
package ar.welnorix.plax.calls;

import com.squareup.picasso.Callback;

class BlurOnSuccessRetryCallback implements Callback {
    final CallingActivity activity;



    BlurOnSuccessRetryCallback(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.blurView.setBlur(22);
    }

    @Override
    public void onError(Exception error) {

    }
}
