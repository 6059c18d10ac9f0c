/*
 * Sends a push notification about a call once chat room data arrives. The activity supplies
 * userAuth and notifications, and the constructor's strings become the call name, the recipient
 * and the message text. Reading the snapshot as ChatRoomInfo gives the device token, and
 * VoiceCallNotificationCallback handles the reply.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.notify.FcmMessage;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import java.util.HashMap;
import java.util.Map;

class CallNotificationListener implements ValueEventListener {
    final CallingActivity activity;
    final String callName;
    final String messageText;
    final String recipientId;



    CallNotificationListener(CallingActivity callingActivity, String str, String str2, String str3) {
        this.activity = callingActivity;
        this.callName = str;
        // The order of the parameters differs from the order of the fields: the second argument is
        // the recipient and the third is the message text.
        this.recipientId = str2;
        this.messageText = str3;
    }

    public void onDataChange(DataSnapshot snapshot) {
            // Nothing is sent when userAuth.a() is null or when the snapshot holds no
            // ChatRoomInfo.
            if (this.activity.userAuth.a() != null) {
                ChatRoomInfo roomInfo = snapshot.getValue(ChatRoomInfo.class);
                if (roomInfo == null) {
                    return;
                }
                Map<String, String> data = new HashMap<>();
                // Joins five fields with '#': roomInfo, userAuth id, myName, myAvatar,
                // callName. Splitting on '#' needs this order and no '#' inside a field.
                data.put("title", roomInfo + "#" + CallNotificationListener.this.activity.userAuth.a().u() + "#" + AppGlobals.myName + "#" + AppGlobals.myAvatar + "#" + CallNotificationListener.this.callName);
                // to and message come directly from the constructor arguments, so the caller
                // decides who is named and what text is shown.
                data.put("to", CallNotificationListener.this.recipientId);
                data.put("message", CallNotificationListener.this.messageText);
                // The FcmMessage is addressed by the token from ChatRoomInfo and carries the
                // three-entry data map.
                FcmMessage message = new FcmMessage(roomInfo.getToken(), data);
                // The reply goes to a VoiceCallNotificationCallback built with this listener.
                CallNotificationListener.this.activity.notifications.send(message).enqueue(new VoiceCallNotificationCallback(CallNotificationListener.this));
            }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
