/*
 * Picasso callback that sets the activity's blurView blur to 22 once an image load succeeds; a
 * load error leaves the view unchanged.
 */
package ar.welnorix.plax.calls;

import com.squareup.picasso.Callback;

class BlurOnSuccessCallback implements Callback {
    final CallingActivity activity;



    BlurOnSuccessCallback(CallingActivity callingActivity) {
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
