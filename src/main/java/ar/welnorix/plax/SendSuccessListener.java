/*
 * Next step of the send chain after SendMessageListener. It builds a contact summary map and
 * writes it at chatsRef.e(own id).e(friendId), and SaveSuccessListener or SaveFailureListener then
 * takes over.
 */
package ar.welnorix.plax;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

class SendSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final SendMessageListener parent;

    SendSuccessListener(SendMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Chat.auth is static and is reassigned here before u() is read for lastsender and for the
        // path.
        Chat.auth = FirebaseAuth.getInstance();
        Map<String, Object> contactDetails = new HashMap<>();
        // Contact fields come from the AppGlobals chat values; the name is stored twice, under
        // name and nameL, with the same value.
        contactDetails.put("avatar", ar.welnorix.plax.global.AppGlobals.chatAvatar);
        contactDetails.put("name", ar.welnorix.plax.global.AppGlobals.chatName);
        contactDetails.put("nameL", ar.welnorix.plax.global.AppGlobals.chatName);
        contactDetails.put("phone", ar.welnorix.plax.global.AppGlobals.chatPhone);
        contactDetails.put("screen", ar.welnorix.plax.global.AppGlobals.chatScreen);
        // lastmessage and messDate are read from the Chat instance, so they must be set before the
        // send chain starts.
        contactDetails.put("lastmessage", parent.chat.lastMessage);
        contactDetails.put("lastsender", Chat.auth.a().u());
        contactDetails.put("lastsenderava", ar.welnorix.plax.global.AppGlobals.myAvatar);
        contactDetails.put("messDate", parent.chat.messageDate);
        contactDetails.put("id", parent.chat.friendId);
        parent.chat.chatsRef.e(Chat.auth.a().u())
                .e(parent.chat.friendId)
                .a(contactDetails)
                .addOnSuccessListener(new SaveSuccessListener(this))
                .addOnFailureListener(new SaveFailureListener(this));
    }
}
