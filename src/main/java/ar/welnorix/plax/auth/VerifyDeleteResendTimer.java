/*
 * Counts up while VerifyDelete waits to allow a resend: each tick shows formatTime(elapsedTicks)
 * and then increments it. Finishing reveals resendButton, hides tickText and resets the count to 0
 * for the next run.
 */
package ar.welnorix.plax.auth;

import android.os.CountDownTimer;
import android.view.View;

class VerifyDeleteResendTimer extends CountDownTimer {
    final VerifyDelete owner;
    VerifyDeleteResendTimer(VerifyDelete owner, long countdownMillis, long tickMillis) {
        super(countdownMillis, tickMillis);
        this.owner=owner;
    }
    @Override public void onFinish() {
        owner.resendButton.setVisibility(View.VISIBLE); owner.tickText.setVisibility(View.GONE); owner.elapsedTicks=0;
    }
    @Override public void onTick(long millisUntilFinished) {
        owner.tickText.setText(VerifyDelete.formatTime(owner.elapsedTicks)); owner.elapsedTicks++;
    }
}
