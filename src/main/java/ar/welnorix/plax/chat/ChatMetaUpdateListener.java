/*
 * Completion step after a MessageWriteListener task finishes. For one-to-one dialogs it hands
 * dialog.chatMeta to chatsRef, addressed by targetId and auth.a().u(), and then chains
 * ChatSendListener. Group dialogs stop here, so ChatSendListener never runs for them.
 */
package ar.welnorix.plax.chat;

class ChatMetaUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final MessageWriteListener outer;

    ChatMetaUpdateListener(MessageWriteListener listener) {
        outer = listener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (!outer.dialog.isGroup) {
            MessageOptionsDialog dialog = outer.dialog;
            dialog.chatsRef.e(dialog.targetId).e(outer.dialog.auth.a()
                                .u()).a(outer.dialog.chatMeta).addOnCompleteListener(new ChatSendListener(this));
        }
    }
}
