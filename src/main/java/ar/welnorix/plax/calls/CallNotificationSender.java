/*
 * Sends the call push notification once the snapshot yields a ChatRoomInfo: the room's token
 * addresses an FcmMessage carrying a packed title, the recipient id and the message body, and the
 * request is queued on notificationService with NotificationCallback taking the reply.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ChatRoomInfo;
import ar.welnorix.plax.notify.FcmMessage;

import java.util.HashMap;
import java.util.Map;

class CallNotificationSender implements com.google.firebase.database.C {
    final CallingActivityVideo activity;
    final String callTitle;
    final String recipientId;
    final String messageBody;

    CallNotificationSender(CallingActivityVideo callingActivityVideo, String str, String str2, String str3) {
        this.activity = callingActivityVideo;
        this.callTitle = str;
        this.recipientId = str2;
        this.messageBody = str3;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        if (this.activity.auth.a() != null) {
            ChatRoomInfo chatRoomInfo = snapshot.a(ChatRoomInfo.class);
            // Without a ChatRoomInfo there is no token to address, so nothing is sent.
            if (chatRoomInfo == null) {
                return;
            }
            Map hashMap = new HashMap();
            // Five values joined by "#": chatRoomInfo as a string, the current user's id, myName,
            // myAvatar and callTitle.
            hashMap.put("title", chatRoomInfo + "#" + this.activity.auth.a().u() + "#" + AppGlobals.myName + "#" + AppGlobals.myAvatar + "#" + this.callTitle);
            hashMap.put("to", this.recipientId);
            hashMap.put("message", this.messageBody);
            FcmMessage fcmMessage = new FcmMessage(chatRoomInfo.getToken(), hashMap);
            this.activity.notificationService.send(fcmMessage).enqueue(new NotificationCallback(this));
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
