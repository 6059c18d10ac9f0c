/*
 * After the message write succeeds, builds my summary row for this chat under chatsRef, through
 * e(my id) and then e(friendId). The row takes the peer's fields from AppGlobals and the last
 * message and date from the chat. ChatSentListener and MessageSaveFailure handle the result.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

class StickerSummaryListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MessageWriteListener owner;

    StickerSummaryListener(MessageWriteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void v) {
        // The static Chat.auth is set again here before its current user is read below.
        Chat.auth = FirebaseAuth.getInstance();
        Map<String, Object> ref = new HashMap<>();
        ref.put("avatar", AppGlobals.chatAvatar);
        ref.put("name", AppGlobals.chatName);
        // nameL repeats the friend's name, as ProfileUpdater also writes it.
        ref.put("nameL", AppGlobals.chatName);
        ref.put("phone", AppGlobals.chatPhone);
        ref.put("screen", AppGlobals.chatScreen);
        ref.put("lastmessage", owner.chat.messageText);
        ref.put("lastsender", Chat.auth.a().u());
        ref.put("lastsenderava", AppGlobals.myAvatar);
        ref.put("messDate", owner.chat.messageDate);
        ref.put("id", owner.chat.friendId);
        owner.chat.chatsRef.e(Chat.auth.a().u()).e(owner.chat.friendId).a(ref)
                .addOnSuccessListener(new ChatSentListener(this))
                .addOnFailureListener(new MessageSaveFailure(this));

    }
}
