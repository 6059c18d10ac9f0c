package ar.welnorix.plax.chat;

import java.util.Map;

/**
 * Runs once the reaction is saved in the current user's copy of the message
 * and continues on the recipient's copy of the same message.
 */
class ReactionWriteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ReactMenuDialog dialog;
    final Map update;
    final String reaction;

    ReactionWriteSuccessListener(ReactMenuDialog dialog, Map update, String reaction) {
        this.dialog = dialog;
        this.update = update;
        this.reaction = reaction;
    }

    @Override
    public void onSuccess(Void unused) {
        dialog.chatsRef.e(dialog.recipientId).e(dialog.auth.a().u()).e("messages").e(dialog.messageId).a(new ReactionCopyListener(this));
    }
}
