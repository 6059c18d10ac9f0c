/*
 * Runs once the upload-URL task finishes and acts only on success; a failure does nothing. It
 * clears the message input and builds a map of the current user's profile and last-message fields.
 * That map is written through chatsRef with friendId and the user's id, and when the write
 * succeeds, StickerUrlSendListener receives the download Uri.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class ProfileSaveListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final Chat chat;

    ProfileSaveListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri downloadUri = task.getResult();
            this.chat.messageInput.setText("");
            // ServerValue.TIMESTAMP is a placeholder that the Realtime Database server replaces
            // with its own time when the write is applied.
            this.chat.messageDate = com.google.firebase.database.ServerValue.TIMESTAMP;

            Chat.auth = FirebaseAuth.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("avatar", AppGlobals.myAvatar);
            map.put("name", AppGlobals.myName);
            map.put("nameL", AppGlobals.myName);
            map.put("phone", AppGlobals.myPhone);
            map.put("id", Chat.auth.a().u());
            map.put("screen", AppGlobals.myScreen);
            map.put("lastmessage", this.chat.lastMessage);
            map.put("lastsender", Chat.auth.a().u());
            map.put("lastsenderava", AppGlobals.myAvatar);
            map.put("messDate", this.chat.messageDate);
            this.chat.chatsRef.e(this.chat.friendId).e(Chat.auth.a().u()).a(map).addOnSuccessListener(new StickerUrlSendListener(this, downloadUri));
        }
    }
}
