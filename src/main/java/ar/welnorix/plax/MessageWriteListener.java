/*
 * Success callback that, once a first write succeeds, passes the same message map down
 * chat.chatsRef through friendId, the value of Chat.auth.a().u(), "messages" and messageKey. It
 * then continues with a StickerSummaryListener.
 */
package ar.welnorix.plax;

import java.util.Map;

class MessageWriteListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final Chat chat;
    final String messageKey;
    final Map message;

    MessageWriteListener(Chat chat, String messageKey, Map message) {
        this.chat = chat;
        this.messageKey = messageKey;
        this.message = message;
    }

    @Override
    public void onSuccess(Void v) {
        chat.chatsRef.e(chat.friendId).e(Chat.auth.a().u()).e("messages").e(messageKey)
                .a(message).addOnSuccessListener(new StickerSummaryListener(this));
    }
}
