/*
 * Success callback that builds a summary map of the chat and writes it through chat.chatsRef, with
 * listeners attached for the outcome. The map combines the AppGlobals chat fields with the chat's
 * lastMessage, messageDate and friendId.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.FirebaseAuth;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class ChatInfoUpdater implements OnSuccessListener<Void> {
    final MessageSendListener sender;

    ChatInfoUpdater(MessageSendListener messageSendListener) {
        this.sender = messageSendListener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Chat.auth is reassigned here from FirebaseAuth.getInstance() before the lines below read
        // it twice.
        Chat.auth = FirebaseAuth.getInstance();
        Map<String, Object> chatMap = new HashMap();
        chatMap.put("avatar", AppGlobals.chatAvatar);
        chatMap.put("name", AppGlobals.chatName);
        chatMap.put("nameL", AppGlobals.chatName);
        chatMap.put("phone", AppGlobals.chatPhone);
        chatMap.put("screen", AppGlobals.chatScreen);
        chatMap.put("lastmessage", this.sender.chat.lastMessage);

        chatMap.put("lastsender", Chat.auth.a().u());
        chatMap.put("lastsenderava", AppGlobals.myAvatar);
        chatMap.put("messDate", this.sender.chat.messageDate);
        chatMap.put("id", this.sender.chat.friendId);
        // The whole map goes in one call, so every key above is sent together.
        this.sender.chat.chatsRef.e(Chat.auth.a().u()).e(this.sender.chat.friendId).a((Map) chatMap).addOnSuccessListener(new ChatInfoSuccessListener(this)).addOnFailureListener(new ChatInfoFailureListener(this));
    }

}
