/*
 * Success callback that passes messageData through a chain of e calls on chat.chatsRef (friendId,
 * Chat.auth.a().u(), "messages", messageId). It then attaches a ChatInfoUpdater to the success of
 * that write.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

class MessageSendListener implements OnSuccessListener<Void> {
    final Map messageData;
    final String messageId;
    final Chat chat;

    MessageSendListener(Chat chat, String messageId, Map messageData) {
        this.chat = chat;
        this.messageId = messageId;
        this.messageData = messageData;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.chat.chatsRef.e(this.chat.friendId).e(Chat.auth.a().u()).e("messages").e(this.messageId).a(this.messageData).addOnSuccessListener(new ChatInfoUpdater(this));
    }

}
