/*
 * Once the preceding task succeeds, builds a ten-entry map describing the chat with a friend from
 * AppGlobals and the chat screen's fields. It passes that map to a(...) on chatsRef.e(current auth
 * a().u()).e(friendId). UserWriteListener receives the success and SilentFailureListener the
 * failure.
 */
package ar.welnorix.plax;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnSuccessListener;

class UserProfileWriter implements OnSuccessListener<Void> {
    final VideoMessageWriteListener listener;

    UserProfileWriter(VideoMessageWriteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Chat.auth is static, so this reassignment is seen by every other reader of it, including
        // NotificationSender.
        Chat.auth = FirebaseAuth.getInstance();
        Map<String, Object>  chatData = new HashMap<>();
        chatData.put("avatar", AppGlobals.chatAvatar);
        // name and nameL both receive chatName.
        chatData.put("name", AppGlobals.chatName);
        chatData.put("nameL", AppGlobals.chatName);
        chatData.put("phone", AppGlobals.chatPhone);
        chatData.put("screen", AppGlobals.chatScreen);
        chatData.put("lastmessage", listener.chat.lastMessage);
        // Chat.auth.a() must be non-null here and in the path below, or a NullPointerException
        // ends the callback before anything is passed on.
        chatData.put("lastsender", Chat.auth.a().u());
        chatData.put("lastsenderava", AppGlobals.myAvatar);
        chatData.put("messDate", listener.chat.messageDate);
        chatData.put("id", listener.chat.friendId);

        listener.chat.chatsRef.e(Chat.auth.a()
                .u())
                .e(listener.chat.friendId)
                .a(chatData)
                .addOnSuccessListener(new UserWriteListener(this))
                .addOnFailureListener(new SilentFailureListener(this));
    }
}
