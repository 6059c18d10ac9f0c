/*
 * Builds the chat record for a finished video call and writes it through chatsRef; it is the last
 * listener of the chain CallDurationUpdater, MessageQueryStarter, ChatMessagesListener and reaches
 * CallingActivityVideo through three parent links.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class CallMessageWriter implements com.google.firebase.database.C {
    final ChatMessagesListener parent;

    CallMessageWriter(ChatMessagesListener chatMessagesListener) {
        this.parent = chatMessagesListener;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        if (snapshot.a()) {
            CallingActivityVideo callingActivityVideo = this.parent.parent.parent.activity;
            // Only a positive duration counts as a held call: zero gives "Missed video call",
            // while any positive value gives "Video call " followed by formatDuration's text; both
            // go through encryptor.d and are kept in callMessage.
            if (callingActivityVideo.callDuration > 0) {
                callingActivityVideo = this.parent.parent.parent.activity;
                callingActivityVideo.callMessage = callingActivityVideo.encryptor.d("Video call " + CallingActivityVideo.formatDuration(this.parent.parent.parent.activity.callDuration));
            } else {
                callingActivityVideo = this.parent.parent.parent.activity;
                callingActivityVideo.callMessage = callingActivityVideo.encryptor.d("Missed video call");
            }
            Map hashMap = new HashMap();
            hashMap.put("message", this.parent.parent.parent.activity.callMessage);
            // ServerValue.TIMESTAMP is replaced by the database with its own time, so the message
            // time does not depend on the device clock.
            hashMap.put("time", com.google.firebase.database.ServerValue.TIMESTAMP);
            hashMap.put("messId", this.parent.parent.parent.activity.messageId);
            hashMap.put("react", "no");
            hashMap.put("avatar", this.parent.parent.parent.activity.encryptor.d(AppGlobals.myAvatar));
            hashMap.put("chat", true);
            hashMap.put("seen", false);
            hashMap.put("type", "text");
            hashMap.put("deleted", false);
            hashMap.put("statue", "✔");
            hashMap.put("reply", this.parent.parent.parent.activity.encryptor.d(""));
            hashMap.put("forw", false);
            hashMap.put("call", true);
            hashMap.put("from", this.parent.parent.parent.activity.auth.a().u());
            CallingActivityVideo callingActivityVideo2 = this.parent.parent.parent.activity;
            // The record goes under peerId, the current user, "messages" and messageId;
            // MessageWriteListener receives this writer and the same map and runs only after
            // success.
            callingActivityVideo2.chatsRef.e(callingActivityVideo2.peerId).e(this.parent.parent.parent.activity.auth.a().u()).e("messages").e(this.parent.parent.parent.activity.messageId).a(hashMap).addOnSuccessListener(new MessageWriteListener(this, hashMap));
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
