package ar.welnorix.plax.auth;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Drives the resend countdown text. Each tick shows elapsedTicks through formatTime and then
 * increments it, so the first tick shows 0; the finish brings back the resend button.
 */
class ResendTimer extends CountDownTimer {

    final ResendClickListener listener;

    ResendTimer(ResendClickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.activity.resendButton.setVisibility(View.VISIBLE);
        listener.activity.tickText.setVisibility(View.GONE);
        // Reset so the next countdown starts counting from 0 again.
        listener.activity.elapsedTicks = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.activity.tickText.setText(VerifyDelete.formatTime(listener.activity.elapsedTicks));
        listener.activity.elapsedTicks++;
    }
}
