/*
 * Builds the payload from the snapshot read as ChatRoomInfo, the dialog's target id and the shared
 * chat name and avatar, and queues it on the dialog's notifyApi with GroupNotifyCallback receiving
 * the result.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a group member's token, then sends them the group message notification.
 */
class GroupNotifyListener implements com.google.firebase.database.ValueEventListener {
    final MessageOptionsDialog dialog;
    final String messageType;
    /**
     * Position in AppGlobals.tempIds; the list is read when the snapshot arrives, not when this
     * listener is built.
     */
    final int memberIndex;
    final String messageText;

    GroupNotifyListener(MessageOptionsDialog dialog, String messageType, int memberIndex, String messageText) {
        this.dialog = dialog;
        this.messageType = messageType;
        this.memberIndex = memberIndex;
        this.messageText = messageText;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        ar.welnorix.plax.model.ChatRoomInfo ci = dataSnapshot.getValue(ar.welnorix.plax.model.ChatRoomInfo.class);
        // A snapshot that yields no ChatRoomInfo sends nothing.
        if (ci == null) {
            return;
        }
        Map data = new HashMap<>();
        // Title is five '#'-joined parts: ci's string form, the group id, chat name, chat avatar
        // and message type.
        data.put("title", ci + "#" + dialog.targetId + "#" + ar.welnorix.plax.global.AppGlobals.chatName + "#" + ar.welnorix.plax.global.AppGlobals.chatAvatar + "#" + messageType);
        data.put("to", ar.welnorix.plax.global.AppGlobals.tempIds.get(memberIndex));
        data.put("message", messageText);
        ar.welnorix.plax.notify.FcmMessage sendMessageRequest = new ar.welnorix.plax.notify.FcmMessage(ci.getToken(), data);
        dialog.notifyApi.send(sendMessageRequest).enqueue(new GroupNotifyCallback(this));
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }
}
