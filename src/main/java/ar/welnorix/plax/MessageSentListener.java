package ar.welnorix.plax;

import c.e.b.a.f.g_2;

import java.util.Map;

/**
 * First step of the send chain: stores messageData under chatsRef, friendId, own id, messages,
 * messageId, then moves on to the summary.
 */
class MessageSentListener implements g_2<Void> {
    final Chat chat;
    final String messageId;
    final Map messageData;

    MessageSentListener(Chat chat, String messageId, Map messageData) {
        this.chat = chat;
        this.messageId = messageId;
        this.messageData = messageData;
    }

    @Override
    public void a(Void aVoid) {
        chat.chatsRef.child(chat.friendId).child(Chat.auth.a().u()).child("messages")
                .child(messageId).a(messageData).a(new UpdateChatSuccessListener(this));
    }
}
