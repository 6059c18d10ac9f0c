/*
 * Last step of a one-to-one send, whatever the outcome of the chained task: it stores the dialog's
 * message in AppGlobals.currentUser, then signals Chat and the dialog that sending finished.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.global.AppGlobals;

class ChatSendListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final ChatMetaUpdateListener outer;

    ChatSendListener(ChatMetaUpdateListener listener) {
        outer = listener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        AppGlobals.currentUser = outer.outer.dialog.message;
        Chat.onSendFinished();
        outer.outer.dialog.finishChatSend();
    }
}
