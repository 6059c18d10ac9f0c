/*
 * Ends the edit chain. After the lastmessage write completes, succeeded or not, it clears the
 * selected message and resets the chat's selection.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

class ResetSelectionListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final MessageValueListener parent;

    ResetSelectionListener(MessageValueListener messageValueListener) {
        this.parent = messageValueListener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        AppGlobals.currentUser = null;
        Chat.resetSelection();
    }
}
