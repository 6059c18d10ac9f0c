package ar.welnorix.plax;

import java.util.Map;

class MessageWriteListener implements c.e.b.a.f.g_2<Void> {
    final Chat chat;
    final String messageKey;
    final Map message;

    MessageWriteListener(Chat chat, String messageKey, Map message) {
        this.chat = chat;
        this.messageKey = messageKey;
        this.message = message;
    }

    @Override
    public void a(Void v) {
        chat.chatsRef.e(chat.friendId).e(Chat.auth.a().u()).e("messages").e(messageKey)
                .a(message).a(new ProfileSaveListener2(this));
    }
}
