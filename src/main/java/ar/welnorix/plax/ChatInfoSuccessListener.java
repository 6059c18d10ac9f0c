package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Last step of a document send: both copies and both chat-list entries are written, so the peer
 * is notified.
 */
class ChatInfoSuccessListener implements OnSuccessListener<Void> {
    final ChatInfoUpdater updater;

    ChatInfoSuccessListener(ChatInfoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(Void aVoid) {
        updater.sender.chat.onMessageStored(updater.sender.chat.lastMessage, updater.sender.messageId);
    }
}
