/*
 * Last step of the voice-call chain: once both chat summaries are written, it calls the activity's
 * updateChatList with lastMessage, messageId and peerId, reached through seven parent links.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;

class ChatUpdateListener implements OnSuccessListener<Void> {
    final LastMessageWriteListener parent;

    ChatUpdateListener(LastMessageWriteListener lastMessageWriteListener) {
        this.parent = lastMessageWriteListener;
    }

    public void onSuccess(Void unused) {
        this.parent.parent.parent.parent.parent.parent.parent.activity.updateChatList(this.parent.parent.parent.parent.parent.parent.parent.activity.lastMessage, this.parent.parent.parent.parent.parent.parent.parent.activity.messageId, this.parent.parent.parent.parent.parent.parent.parent.activity.peerId);
    }
}
