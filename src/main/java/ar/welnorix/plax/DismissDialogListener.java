/*
 * Dialog button handler that only dismisses the dialog it was given; the forgot-pattern dialog
 * uses it for its cancel button.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ForgotPatternClickListener parent;

    DismissDialogListener(ForgotPatternClickListener forgotPatternClickListener) {
        this.parent = forgotPatternClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
