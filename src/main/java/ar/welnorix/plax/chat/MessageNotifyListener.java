/*
 * Builds the payload from the snapshot read as ChatRoomInfo and the shared name and avatar, and
 * queues the send on the dialog's notifyApi with NotifyResponseCallback receiving the result.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the recipient's token, then sends them a notification
 * about a freshly sent message.
 */
class MessageNotifyListener implements com.google.firebase.database.ValueEventListener {
    final MessageOptionsDialog dialog;
    final String messageType, messageText;

    MessageNotifyListener(MessageOptionsDialog dialog, String messageType, String messageText) {
        this.dialog = dialog;
        this.messageType = messageType;
        this.messageText = messageText;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // If auth.a() yields null nothing is sent, and the title below also needs it for the
        // sender id.
        if (dialog.auth.a() != null) {
            ar.welnorix.plax.model.ChatRoomInfo ci = dataSnapshot.getValue(ar.welnorix.plax.model.ChatRoomInfo.class);
            if (ci == null) {
                return;
            }
            Map data = new HashMap<>();
            // Title has five '#'-joined parts: ci's string form, sender id, own name, own avatar
            // and message type, while "to" carries the target id.
            data.put("title", ci + "#" + dialog.auth.a().u() + "#" + ar.welnorix.plax.global.AppGlobals.myName + "#" + ar.welnorix.plax.global.AppGlobals.myAvatar + "#" + messageType);
            data.put("to", dialog.targetId);
            data.put("message", messageText);
            ar.welnorix.plax.notify.FcmMessage sendMessageRequest = new ar.welnorix.plax.notify.FcmMessage(ci.getToken(), data);
            dialog.notifyApi.send(sendMessageRequest).enqueue(new NotifyResponseCallback(this));
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }
}
