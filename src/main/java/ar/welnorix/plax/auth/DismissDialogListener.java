/*
 * Dialog button handler for Login: whichever button is pressed, it only dismisses the dialog that
 * raised it.
 */
package ar.welnorix.plax.auth;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final Login owner;
    DismissDialogListener(Login owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
