/*
 * Ends the flow once a new pattern is saved: it dismisses the dialog, then finishes the LockScreen
 * that owns the pattern listener.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;

/**
 * OK on "pattern set": the lock screen closes.
 */
class PatternSetDialogListener implements DialogInterface.OnClickListener {
    final PatternLockListener listener;

    PatternSetDialogListener(PatternLockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.screen.finish();
    }
}
