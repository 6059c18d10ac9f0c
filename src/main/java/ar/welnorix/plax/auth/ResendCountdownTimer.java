/*
 * Countdown that drives Verify's resend UI. Each tick writes elapsedTicks as mm:ss into tickText
 * and increments the counter. onFinish shows the resend button, hides the tick text and resets the
 * counter to 0 for the next countdown.
 */
package ar.welnorix.plax.auth;

import android.os.CountDownTimer;
import android.view.View;

class ResendCountdownTimer extends CountDownTimer {
    final Verify owner;
    ResendCountdownTimer(Verify owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        /* display button and set ticking textview to invisible */
        this.owner.resendButton.setVisibility(View.VISIBLE);
        this.owner.tickText.setVisibility(View.GONE);
        this.owner.elapsedTicks = 0;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        /* update display */
        this.owner.tickText.setText(Verify.formatTime(this.owner.elapsedTicks));
        this.owner.elapsedTicks++;
    }
}
