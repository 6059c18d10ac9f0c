package ar.welnorix.plax;

import java.util.Map;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * After the first write succeeds, stores the message under chatId, the user's id, "messages" and
 * its messId. UserProfileWriter then writes the summary.
 */
class VideoMessageWriteListener implements OnSuccessListener<Void> {
    private final Map values;
    final Chat chat;

    VideoMessageWriteListener(Chat chat, Map chatData) {
        this.chat = chat;
        this.values = chatData;
    }

    @Override
    public void onSuccess(Void aVoid) {
        chat.chatsRef.e(chat.friendId)
                .e(Chat.auth.a().u())
                .e("messages")
                .e((String) values.get("messId"))
                .a(values)
                .addOnSuccessListener(new UserProfileWriter(this));
    }
}
