/*
 * Runs once the preceding task completes, whether or not it succeeded. It passes the message entry
 * reached through targetId, the auth.a().u() value, "messages" and messageId to PresenceListener.
 */
package ar.welnorix.plax.chat;

class ChatClearListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final DeleteMessageClickListener parent;

    ChatClearListener(DeleteMessageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        parent.dialog.chatsRef.e(parent.dialog.targetId).e(parent.dialog.auth.a().u())
                .e("messages").e(parent.dialog.messageId)
                .a(new PresenceListener(this));
    }
}
