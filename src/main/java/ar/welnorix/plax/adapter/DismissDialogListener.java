/*
 * Cancel handler of the delete-story dialog: it only closes the dialog, leaving showTyping set and
 * the story untouched.
 */
package ar.welnorix.plax.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final DeleteStoryClickListener parent;

    DismissDialogListener(DeleteStoryClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
