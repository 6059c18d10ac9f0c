package ar.welnorix.plax.auth;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

class ResendClickListener implements View.OnClickListener {

    final VerifyDelete activity;

    ResendClickListener(VerifyDelete activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The resend link stays hidden until ResendTimer finishes, so there is one resend per
        // countdown.
        activity.resendButton.setVisibility(View.GONE);
        activity.tickText.setVisibility(View.VISIBLE);
        if (!AppGlobals.myPhone.isEmpty()) {
            activity.sendCode(activity.mobile);
        } else {
            Toast.makeText(activity, "2131820712 2131820912", Toast.LENGTH_SHORT).show();
        }
        // The countdown starts whether or not a code was sent. It is kept in mCountDownTimer, so
        // onDestroy cancels it.
        activity.mCountDownTimer = new ResendTimer(this, activity.countdownMillis, activity.tickMillis);
        activity.mCountDownTimer.start();
    }
}
