package ar.welnorix.plax;

import c.e.b.a.f.g_2;

import java.util.Map;

/**
 * After the sender's copy is saved, writes the same message under the friend's id, then updates
 * the chat summary.
 */
class MessageSendListener implements g_2<Void> {
    final Map messageData;
    final String messageId;
    final Chat chat;

    MessageSendListener(Chat chat, String messageId, Map messageData) {
        this.chat = chat;
        this.messageId = messageId;
        this.messageData = messageData;
    }

    @Override
    public void a(Void aVoid) {
        this.chat.chatsRef.e(this.chat.friendId).e(Chat.auth.a().u()).e("messages").e(this.messageId).a(this.messageData).a(new ChatInfoUpdater(this));
    }

}
