/*
 * First step of the last-message chain: after the preceding write succeeds, builds a map of last
 * message, sender id, sender avatar and date, writes it to the chat entry for targetId, and passes
 * the same map on to ChatUpdateListener.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

class LastMessageWriteListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MessageOptionsDialog dialog;
    final String lastMessage, content;
    final Object messageDate;

    LastMessageWriteListener(MessageOptionsDialog dialog, String lastMessage, Object messageDate, String content) {
        this.dialog = dialog;
        this.lastMessage = lastMessage;
        this.messageDate = messageDate;
        this.content = content;
    }

    @Override
    public void onSuccess(Void unused) {
        Map m = new HashMap<>();
        m.put("lastmessage", lastMessage);
        m.put("lastsender", dialog.auth.a().u());
        m.put("lastsenderava", ar.welnorix.plax.global.AppGlobals.myAvatar);
        m.put("messDate", messageDate);
        dialog.chatsRef.e(dialog.targetId).a(m).addOnSuccessListener(new ChatUpdateListener(this, m));
    }
}
