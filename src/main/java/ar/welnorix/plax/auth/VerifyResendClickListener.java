/*
 * Resend button handler: hides the button, shows the countdown text, sends the code to
 * verify.mobile again, then stores and starts a new VerifyResendTimer that restores the button.
 */
package ar.welnorix.plax.auth;

import android.view.View;

class VerifyResendClickListener implements View.OnClickListener {
    final Verify verify;
    VerifyResendClickListener(Verify verify) {
        this.verify=verify;
    }
    @Override
    public void onClick(View v) {
        verify.resendButton.setVisibility(View.GONE);
        verify.tickText.setVisibility(View.VISIBLE);
        verify.sendCode(verify.mobile);
        verify.mCountDownTimer = new VerifyResendTimer(this,verify.countdownMillis,verify.tickMillis);
        verify.mCountDownTimer.start();
    }
}
