/*
 * Runs once the download-URL task of a recorded voice message finishes; a failed task does
 * nothing. On success it deletes the local audio file, clears the input, and writes the friend's
 * chat-list entry under the current user's id. That entry holds my profile fields, the last
 * message and a server timestamp, and its success is handed to UploadedUriListener with the
 * download Uri.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class AudioUploadListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final Chat chat;
    final long timestamp;

    AudioUploadListener(Chat chat, long timestamp) {
        this.chat = chat;
        this.timestamp = timestamp;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri downloadUri = task.getResult();
            try {
                // A null audioFile throws here and is swallowed, so the send still goes on.
                this.chat.audioFile.delete();
            } catch (NullPointerException e) {
            }
            this.chat.messageInput.setText("");
            // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time
            // on write.
            this.chat.messageDate = ServerValue.TIMESTAMP;
            Chat.auth = FirebaseAuth.getInstance();
            Map<String, Object> taskMap = new HashMap<>();
            taskMap.put("avatar", AppGlobals.myAvatar);
            taskMap.put("name", AppGlobals.myName);
            taskMap.put("nameL", AppGlobals.myName);
            taskMap.put("phone", AppGlobals.myPhone);
            taskMap.put("id", Chat.auth.getCurrentUser().getUid());
            taskMap.put("screen", AppGlobals.myScreen);
            taskMap.put("lastmessage", this.chat.lastMessage);
            taskMap.put("lastsender", Chat.auth.getCurrentUser().getUid());
            taskMap.put("lastsenderava", AppGlobals.myAvatar);
            taskMap.put("messDate", this.chat.messageDate);
            // The write path is chatsRef / friendId / current uid. UploadedUriListener runs only
            // after that write succeeds.
            this.chat.chatsRef.child(this.chat.friendId).child(Chat.auth.getCurrentUser().getUid()).updateChildren(taskMap).addOnSuccessListener(new UploadedUriListener(this, downloadUri));
        }
    }
}
