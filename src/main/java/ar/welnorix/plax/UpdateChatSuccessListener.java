/*
 * After the message copy is stored, builds a summary map of the open chat from AppGlobals and the
 * Chat and writes it under chatsRef, auth.a().u(), friendId. Success then goes on to
 * SendMessageSuccessListener and failure to ImageSummaryFailureListener.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.FirebaseAuth;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class UpdateChatSuccessListener implements OnSuccessListener<Void> {
    final MessageSentListener messageSent;

    UpdateChatSuccessListener(MessageSentListener messageSent) {
        this.messageSent = messageSent;
    }

    @Override
    public void onSuccess(Void aVoid) {

        // Chat.auth is a static field shared through the Chat class; it is refreshed here before
        // its a().u() value keys the summary.
        Chat.auth = FirebaseAuth.getInstance();
        Map<String, Object> chat = new HashMap<>();
        chat.put("avatar", AppGlobals.chatAvatar);
        chat.put("name", AppGlobals.chatName);
        // nameL holds the same chatName as name.
        chat.put("nameL", AppGlobals.chatName);
        chat.put("phone", AppGlobals.chatPhone);
        chat.put("screen", AppGlobals.chatScreen);
        chat.put("lastmessage", messageSent.chat.lastMessage);
        // lastsender and the node key both use auth.a().u(), while id holds friendId.
        chat.put("lastsender", Chat.auth.a().u());
        chat.put("lastsenderava", AppGlobals.myAvatar);
        chat.put("messDate", messageSent.chat.messageDate);
        chat.put("id", messageSent.chat.friendId);
        messageSent.chat.chatsRef.child(Chat.auth.a().u()).child(messageSent.chat.friendId).a(chat).addOnSuccessListener(new SendMessageSuccessListener(this))
                .addOnFailureListener(new ImageSummaryFailureListener(this));
    }
}
