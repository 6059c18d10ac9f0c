package ar.welnorix.plax;

import android.content.DialogInterface;

/**
 * OK on "weak pattern": the drawing is cleared so a longer one can be drawn.
 */
class WeakPatternDialogListener implements DialogInterface.OnClickListener {
    final PatternLockListener listener;

    WeakPatternDialogListener(PatternLockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.screen.patternLockView.b();
    }
}
