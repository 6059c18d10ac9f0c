/*
 * Builds the chat message that records a finished or missed voice call and sends it on. It is
 * reached from CallMessagesListener and takes every value from the CallingActivity three parent
 * links up, through CallMessagesListener, CallMessagesLoader and CallDurationWriter. After the map
 * is passed on, VoiceCallMessageWriter continues the chain with the same map.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import java.util.HashMap;
import java.util.Map;

class CallMessageListener implements ValueEventListener {
    final CallMessagesListener parent;


    CallMessageListener(CallMessagesListener callMessagesListener) {
        this.parent = callMessagesListener;
    }

    public void onDataChange(DataSnapshot snapshot) {
        // Runs only when snapshot.a() is true; otherwise nothing is written and the chain stops
        // here.
        if (snapshot.a()) {
            CallingActivity callingActivity;
            String encrypt;
            // A call without duration is recorded as missed
            if (this.parent.parent.parent.activity.duration > 0) {
                callingActivity = this.parent.parent.parent.activity;
                // The text built with formatDuration goes through cipher.d, and the result is kept
                // in lastMessage so that ChatLastMessageWriter can reuse it later.
                encrypt = this.parent.parent.parent.activity.cipher.d("Voice call " + CallingActivity.formatDuration(this.parent.parent.parent.activity.duration));
            } else {
                callingActivity = this.parent.parent.parent.activity;
                encrypt = this.parent.parent.parent.activity.cipher.d("Missed voice call");
            }
            callingActivity.lastMessage = encrypt;
            Map hashMap = new HashMap();
            hashMap.put("message", this.parent.parent.parent.activity.lastMessage);
            hashMap.put("time", ServerValue.TIMESTAMP);
            // messId reuses the activity's messageId, which is also the key in the write path, so
            // the map and its location carry the same id.
            hashMap.put("messId", this.parent.parent.parent.activity.messageId);
            hashMap.put("react", "no");
            hashMap.put("avatar", this.parent.parent.parent.activity.cipher.d(AppGlobals.myAvatar));
            hashMap.put("chat", true);
            hashMap.put("seen", false);
            hashMap.put("type", "text");
            hashMap.put("deleted", false);
            hashMap.put("statue", "\u2714");
            // reply goes through cipher.d like message and avatar, here with an empty string.
            hashMap.put("reply", this.parent.parent.parent.activity.cipher.d(""));
            hashMap.put("forw", false);
            hashMap.put("call", true);
            // from is the user id from userAuth, the same value that appears in the write path.
            hashMap.put("from", this.parent.parent.parent.activity.userAuth.a().u());
            // Written first under peerId then userAuth.a().u(). VoiceCallMessageWriter sends the same
            // map under the opposite order.
            this.parent.parent.parent.activity.chatsRef.e(this.parent.parent.parent.activity.peerId).e(this.parent.parent.parent.activity.userAuth.a().u()).e("messages").e(this.parent.parent.parent.activity.messageId).a(hashMap).addOnSuccessListener(new VoiceCallMessageWriter(this, hashMap));
        }
    }

    public void onCancelled(DatabaseError error) {
    }
}
