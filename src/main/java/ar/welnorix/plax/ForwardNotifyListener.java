/*
 * Sends a push message for one forwarded item once its ChatRoomInfo snapshot arrives; a missing
 * value stops it. The payload carries a "#"-joined title, a "to" tag taken from the recipient's
 * entry in AppGlobals.blockedAuthors, and the message. It is wrapped with the room's token in an
 * FcmMessage and sent through forward.api, with ApiCallback receiving the response.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.notify.FcmMessage;

import chat.model.UserImpl;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class ForwardNotifyListener implements ValueEventListener {
    final Forward forward;
    final String userId, subject, message;
    final int index;

    ForwardNotifyListener(Forward forward, String userId, String subject, int index, String message) {
        this.forward = forward;
        this.userId = userId;
        this.subject = subject;
        this.index = index;
        this.message = message;
    }

    @Override
    public void onDataChange(DataSnapshot s) {
        ChatRoomInfo chatRoomInfo = s.getValue(ChatRoomInfo.class);
        if (chatRoomInfo == null) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        // For example, room text R, user u7, name N, avatar A and subject S give "R#u7#N#A#S". The
        // room part is chatRoomInfo's toString.
        ext.put("title", chatRoomInfo + "#" + userId + "#" + AppGlobals.chatName + "#" + AppGlobals.chatAvatar + "#" + subject);
        // indexOfGroup must find userId, that entry must be a UserImpl, and index must be within
        // its tags, or this line throws.
        ext.put("to", ((UserImpl) AppGlobals.blockedAuthors.get(forward.indexOfGroup(AppGlobals.blockedAuthors, userId))).getTags().get(index));
        ext.put("message", message);
        FcmMessage fcmMessage = new FcmMessage(chatRoomInfo.getToken(), ext);
        forward.api.send(fcmMessage).enqueue(new ApiCallback(this));
    }

    /**
     * Cancellation is ignored.
     */
    @Override
    public void onCancelled(DatabaseError e) {

    }
}
