/*
 * Builds and queues the reaction notification once the recipient's snapshot yields a ChatRoomInfo,
 * using the dialog's fields for sender, message text and recipient, and NotifyCallback for the
 * result.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the recipient's token, passes the last message and the sender name
 * through the dialog's cipher, and sends the reaction notification.
 */
class ReactionNotifyListener implements com.google.firebase.database.ValueEventListener {
    final ReactMenuDialog dialog;
    final int[] callCount;
    final String reaction;

    ReactionNotifyListener(ReactMenuDialog dialog, int[] callCount, String reaction) {
        this.dialog = dialog;
        this.callCount = callCount;
        this.reaction = reaction;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        ar.welnorix.plax.model.ChatRoomInfo ci = dataSnapshot.getValue(ar.welnorix.plax.model.ChatRoomInfo.class);
        if (ci == null) {
            return;
        }
        // The counter array comes from notifyRecipient and rises by one per non-null snapshot.
        int[] attemptCount = callCount;
        attemptCount[0] = attemptCount[0] + 1;
        // The cipher results are written back into the dialog fields, which the payload below then
        // reads.
        dialog.lastMessage = dialog.cipher.d(dialog.lastMessage);
        dialog.senderName = dialog.cipher.d(dialog.senderName);
        Map data = new HashMap<>();
        // Title has seven '#'-joined parts: ci, sender id, own name, own avatar, reaction, the
        // literal react, and the sender name.
        data.put("title", ci + "#" + dialog.auth.a().u() + "#" + ar.welnorix.plax.global.AppGlobals.myName + "#" + ar.welnorix.plax.global.AppGlobals.myAvatar + "#" + reaction + "#react" + "#" + dialog.senderName);
        data.put("to", dialog.recipientId);
        data.put("message", dialog.lastMessage);
        ar.welnorix.plax.notify.FcmMessage sendMessageRequest = new ar.welnorix.plax.notify.FcmMessage(ci.getToken(), data);
        dialog.notifyApi.send(sendMessageRequest).enqueue(new NotifyCallback(this));
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }
}
