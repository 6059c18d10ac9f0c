/*
 * Handles a tap on the delete control of the story at position. With a network it sets
 * AppGlobals.showTyping, which the delete listeners check so the story is removed only once. It
 * then shows a confirmation dialog: yes goes to ConfirmDeleteListener and cancel to
 * DismissDialogListener. Without a network it only shows a toast.
 */
package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;

class DeleteStoryClickListener implements View.OnClickListener{
    final ContactAdapter owner;
    final int position;

    DeleteStoryClickListener(ContactAdapter owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.isNetworkAvailable(owner.context)) {
            AppGlobals.showTyping = true;
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
            dialog.setMessage(R.string.delete_story_mess);
            dialog.setTitle(R.string.delet_sto);
            dialog.setIcon(R.drawable.ic_remove);
            dialog.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            dialog.setPositiveButton(R.string.yes, new ConfirmDeleteListener(this));
            dialog.show();
        } else {
            Toast.makeText(owner.context, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
