package ar.welnorix.plax.chat;

import java.util.Map;

/**
 * Runs once a resent chat message is in my copy; the peer's copy is written next, then
 * ChatMetaUpdateListener updates the peer's chat-list entry.
 */
class MessageWriteListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MessageOptionsDialog dialog;
    final String id;
    final Map map;

    MessageWriteListener(MessageOptionsDialog dialog, String id, Map map) {
        this.dialog = dialog;
        this.id = id;
        this.map = map;
    }

    @Override
    public void onSuccess(Void unused) {
        dialog.chatsRef.e(dialog.targetId).e(dialog.auth.a().u()).e("messages").e(id).a(map)
                .addOnCompleteListener(new ChatMetaUpdateListener(this));
    }
}
