/*
 * Counts ticks up while the resend countdown runs, showing each count through Verify.formatTime in
 * tickText, then brings back the resend button and hides the text.
 */
package ar.welnorix.plax.auth;

import android.os.CountDownTimer;
import android.view.View;

class VerifyResendTimer extends CountDownTimer{
    final VerifyResendClickListener owner;
    VerifyResendTimer(VerifyResendClickListener owner, long countdownMillis, long tickMillis) {
        super(countdownMillis,tickMillis);
        this.owner=owner;
    }
    @Override
    public void onFinish() {
        owner.verify.resendButton.setVisibility(View.VISIBLE);
        owner.verify.tickText.setVisibility(View.GONE);
        // Resetting lets the next countdown start again from 0.
        owner.verify.elapsedTicks = 0;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // The count is shown before it is incremented, so the first tick shows 0, the second 1.
        owner.verify.tickText.setText(Verify.formatTime(owner.verify.elapsedTicks));
        owner.verify.elapsedTicks++;
    }
}
