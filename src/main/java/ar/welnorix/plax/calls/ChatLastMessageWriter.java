/*
 * Runs after VoiceCallMessageWriter's task succeeds and updates the chat summary under chatsRef
 * keyed by peerId and then the userAuth id.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ServerValue;
import java.util.HashMap;
import java.util.Map;

class ChatLastMessageWriter implements OnSuccessListener<Void> {
    final VoiceCallMessageWriter parent;


    ChatLastMessageWriter(VoiceCallMessageWriter callMessageWriter2) {
        this.parent = callMessageWriter2;
    }

    public void onSuccess(Void unused) {
        Map hashMap = new HashMap();
        // lastmessage reuses the ciphered text that CallMessageListener stored in the activity,
        // reached through five parent links.
        hashMap.put("lastmessage", this.parent.parent.parent.parent.parent.activity.lastMessage);
        hashMap.put("lastsender", this.parent.parent.parent.parent.parent.activity.userAuth.a().u());
        hashMap.put("lastsenderava", AppGlobals.myAvatar);
        hashMap.put("messDate", ServerValue.TIMESTAMP);
        // The same map object goes to LastMessageWriteListener, which writes it again on the
        // user's own side.
        this.parent.parent.parent.parent.parent.activity.chatsRef.e(this.parent.parent.parent.parent.parent.activity.peerId).e(this.parent.parent.parent.parent.parent.activity.userAuth.a().u()).a(hashMap).addOnSuccessListener(new LastMessageWriteListener(this, hashMap));
    }
}
