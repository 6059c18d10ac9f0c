/*
 * On click, shows a confirmation dialog on the LockScreen. OK runs LockResetConfirmListener, which
 * reaches the screen through this listener, and Cancel runs DismissDialogListener.
 */
package ar.welnorix.plax;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meetnewpeople.chatonline.R;

class ForgotPatternClickListener implements View.OnClickListener {
    final LockScreen screen;

    ForgotPatternClickListener(LockScreen lockScreen) {
        this.screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
        builder.setMessage((int) R.string.logout_forgot);
        builder.setTitle((int) R.string.forgot_password);
        builder.setIcon((int) R.drawable.ic_lock_outline_black_24dp);
        builder.setPositiveButton((int) R.string.ok, new LockResetConfirmListener(this));
        builder.setNegativeButton((int) R.string.cancel, new DismissDialogListener(this));
        builder.show();
    }

}
