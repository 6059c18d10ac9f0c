package ar.welnorix.plax.auth;

import android.view.View;

class ResendClickListener2 implements View.OnClickListener {
    final Verify verify;
    ResendClickListener2(Verify verify) {
        this.verify=verify;
    }
    @Override
    public void onClick(View v) {
        verify.resendButton.setVisibility(View.GONE);
        verify.tickText.setVisibility(View.VISIBLE);
        verify.sendCode(verify.mobile);
        verify.mCountDownTimer = new ResendTimer2(this,verify.countdownMillis,verify.tickMillis);
        verify.mCountDownTimer.start();
    }
}
