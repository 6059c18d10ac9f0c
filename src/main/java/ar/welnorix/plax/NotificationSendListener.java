/*
 * Reads a ChatRoomInfo from a database snapshot and turns it into a push message addressed to the
 * token stored in that room info. The title packs sender details, and the recipient id and message
 * text go alongside it. The request goes out through forward.api, and its outcome is handed to
 * NotificationSendCallback.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.notify.FcmMessage;

import java.util.HashMap;
import java.util.Map;

class NotificationSendListener implements ValueEventListener{
    final Forward forward;
    final String title;
    final String recipientId;
    final String message;

    NotificationSendListener(Forward forward, String title, String recipientId, String message) {
        this.forward = forward;
        this.title = title;
        this.recipientId = recipientId;
        this.message = message;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // Nothing is sent unless forward.auth.a() returns an object, because its u() value is part
        // of the title.
        if (forward.auth.a()!= null) {
            ChatRoomInfo chatRoomInfo = dataSnapshot.getValue(ChatRoomInfo.class);
            // A snapshot with no data yields null, leaving no token to address, so the method
            // stops.
            if (chatRoomInfo == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The title joins five parts with "#": room info, the value from auth, myName,
            // myAvatar, then title; a "#" inside any part shifts the fields for whoever splits it.
            params.put("title", chatRoomInfo + "#" + forward.auth.a().u() + "#" + AppGlobals.myName + "#" + AppGlobals.myAvatar+ "#"+ title);
            params.put("to", recipientId);
            // This still refers to the message field, because the local FcmMessage of the same
            // name is declared only on the next line.
            params.put("message", message);
            FcmMessage message = new FcmMessage(chatRoomInfo.getToken(), params);
            forward.api.send(message).enqueue(new NotificationSendCallback(this));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
