/*
 * Completion listener for one write of a group send; the task's success is not checked.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.Groups.Group;
import ar.welnorix.plax.global.AppGlobals;

class GroupSendListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final MessageOptionsDialog outer;
    final int index;

    GroupSendListener(MessageOptionsDialog dialog, int i) {
        outer = dialog;
        index = i;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // With three ids (indices 0 to 2), only index 2 passes. An empty tempIds gives -1, which
        // no index from 0 upward matches.
        if (index == AppGlobals.tempIds.size() - 1) {
            AppGlobals.currentUser = outer.message;
            Group.onSendFinished();
            outer.finishGroupSend();
        }
    }
}
