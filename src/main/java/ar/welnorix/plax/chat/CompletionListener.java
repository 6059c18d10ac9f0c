/*
 * Reacts to a finished delete task without checking whether it succeeded: at dialog position 0 it
 * hands the dialog and its chatUpdate to MessageOptionsDialog.access$1900, otherwise it stores the
 * dialog's message in AppGlobals.currentUser, refreshes Group and closes the dialog.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class CompletionListener implements OnCompleteListener<Void> {
    final DeleteMessageClickListener host;

    CompletionListener(DeleteMessageClickListener host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (this.host.dialog.position == 0) {
            MessageOptionsDialog.access$1900(this.host.dialog, this.host.dialog.chatUpdate);
            return;
        }
        AppGlobals.currentUser = this.host.dialog.message;
        Group.refresh();
        this.host.dialog.close();
    }
}
