/*
 * Writes the summary map it was given a second time, now under the userAuth id and then peerId, so
 * both sides of the chat hold the same last message. On success, ChatUpdateListener takes over.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.Map;

class LastMessageWriteListener implements OnSuccessListener<Void> {
    final ChatLastMessageWriter parent;
    /**
     * Map built by ChatLastMessageWriter and reused as it is.
     */
    final Map map;


    LastMessageWriteListener(ChatLastMessageWriter chatLastMessageWriter, Map map) {
        this.parent = chatLastMessageWriter;
        this.map = map;
    }

    public void onSuccess(Void unused) {
        this.parent.parent.parent.parent.parent.parent.activity.chatsRef.e(this.parent.parent.parent.parent.parent.parent.activity.userAuth.a().u()).e(this.parent.parent.parent.parent.parent.parent.activity.peerId).a(this.map).addOnSuccessListener(new ChatUpdateListener(this));
    }
}
