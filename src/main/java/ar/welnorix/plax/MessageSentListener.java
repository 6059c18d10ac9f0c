/*
 * A link in the message send chain. When the task it listens to succeeds, it writes messageData
 * under chatsRef, friendId, auth.a().u(), "messages", messageId, and then hands off to
 * UpdateChatSuccessListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

class MessageSentListener implements OnSuccessListener<Void> {
    final Chat chat;
    final String messageId;
    final Map messageData;

    MessageSentListener(Chat chat, String messageId, Map messageData) {
        this.chat = chat;
        this.messageId = messageId;
        this.messageData = messageData;
    }

    @Override
    public void onSuccess(Void aVoid) {
        chat.chatsRef.child(chat.friendId).child(Chat.auth.a().u()).child("messages")
                .child(messageId).a(messageData).addOnSuccessListener(new UpdateChatSuccessListener(this));
    }
}
