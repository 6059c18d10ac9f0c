/*
 * Final step of the send chain. After the chat summary write succeeds, it calls
 * Chat.onMessageStored with the chat's lastMessage and the messageId held by MessageSentListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class SendMessageSuccessListener implements OnSuccessListener<Void> {
    final UpdateChatSuccessListener parent;

    SendMessageSuccessListener(UpdateChatSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        parent.messageSent.chat.onMessageStored(parent.messageSent.chat.lastMessage, parent.messageSent.messageId);
    }
}
