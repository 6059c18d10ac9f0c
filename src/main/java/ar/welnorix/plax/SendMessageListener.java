/*
 * Success callback for an earlier chat write. It takes chatsRef.e(friendId).e(own
 * id).e("messages"), writes the updates map at e(messageKey), and on success hands over to
 * SendSuccessListener.
 */
package ar.welnorix.plax;

import java.util.Map;

class SendMessageListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final Chat chat;
    final Map updates;

    SendMessageListener(Chat chat, Map map) {
        this.chat = chat;
        this.updates = map;
    }

    @Override
    public void onSuccess(Void task) {
        com.google.firebase.database.i_2 myRef = chat.chatsRef.e(chat.friendId)
                .e(Chat.auth.a().u())
                .e("messages");
        myRef.e(chat.messageKey)
                .a(updates)
                .addOnSuccessListener(new SendSuccessListener(this));
    }
}
