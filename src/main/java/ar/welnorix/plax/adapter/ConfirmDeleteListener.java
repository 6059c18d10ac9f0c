/*
 * Positive-button handler of the delete-story dialog: it shows the adapter's progress dialog,
 * calls loadStories, and stores the tapped row's position as currentPosition, which the delete
 * listeners read.
 */
package ar.welnorix.plax.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final DeleteStoryClickListener parent;

    ConfirmDeleteListener(DeleteStoryClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.progressDialog.show();
        parent.owner.loadStories();
        parent.owner.currentPosition = parent.position;
    }
}
