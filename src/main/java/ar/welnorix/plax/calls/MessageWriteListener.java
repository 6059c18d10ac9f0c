/*
 * First step of a chain of success listeners: stores the payload under the auth key, peerId,
 * "messages" and messageId, then hands off to LastMessageSummaryListener. Each later write starts
 * only after the previous one succeeds, so a failed write stops the chain there.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.Map;

// Stores the message in the current user's copy of the conversation.
class MessageWriteListener implements OnSuccessListener<Void> {
    final CallMessageWriter parent;
    final Map payload;

    MessageWriteListener(CallMessageWriter writer, Map map) {
        this.parent = writer;
        this.payload = map;
    }

    @Override
    public void onSuccess(Void unused) {
        CallingActivityVideo videoActivity = parent.parent.parent.parent.activity;
        videoActivity.chatsRef.e(videoActivity.auth.a().u())
                .e(parent.parent.parent.parent.activity.peerId)
                .e("messages")
                .e(parent.parent.parent.parent.activity.messageId)
                .a(this.payload)
                .addOnSuccessListener(new LastMessageSummaryListener(this));
    }
}
