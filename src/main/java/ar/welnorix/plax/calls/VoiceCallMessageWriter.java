/*
 * Once an earlier write succeeds, stores the call message map under chatsRef at <userAuth
 * id>/<peerId>/messages/<messageId>, then passes on to ChatLastMessageWriter.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.Map;

class VoiceCallMessageWriter implements OnSuccessListener<Void> {
    final CallMessageListener parent;
    final Map map;

    VoiceCallMessageWriter(CallMessageListener callMessageListener, Map map) {
        this.parent = callMessageListener;
        this.map = map;
    }

    public void onSuccess(Void unused) {
        // The activity is reached through four parent links, and ChatLastMessageWriter runs only
        // once this write succeeds.
        this.parent.parent.parent.parent.activity.chatsRef.e(this.parent.parent.parent.parent.activity.userAuth.a().u()).e(this.parent.parent.parent.parent.activity.peerId).e("messages").e(this.parent.parent.parent.parent.activity.messageId).a(this.map).addOnSuccessListener(new ChatLastMessageWriter(this));
    }
}
