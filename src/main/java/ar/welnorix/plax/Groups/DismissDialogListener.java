/*
 * Negative-button handler for the leave-group confirmation built by ExitGroupClickListener; it
 * only dismisses the dialog and never reads its owner.
 */
package ar.welnorix.plax.Groups;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final ExitGroupClickListener owner;

    DismissDialogListener(ExitGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
