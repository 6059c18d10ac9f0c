package ar.welnorix.plax;

import android.view.View;

import androidx.appcompat.app.n_2;

import com.meetnewpeople.chatonline.R;

/**
 * Asks for confirmation before the forgot-pattern reset. OK signs out through
 * LockResetConfirmListener, and cancel only dismisses.
 */
class ForgotPatternClickListener implements View.OnClickListener {
    final LockScreen screen;

    ForgotPatternClickListener(LockScreen lockScreen) {
        this.screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        n_2.a_2 builder = new n_2.a_2(this.screen);
        builder.b((int) R.string.logout_forgot);
        builder.c((int) R.string.forgot_password);
        builder.a((int) R.drawable.ic_lock_outline_black_24dp);
        builder.c((int) R.string.ok, new LockResetConfirmListener(this));
        builder.a((int) R.string.cancel, new DismissDialogListener(this));
        builder.c();
    }

}
