/*
 * Runs when a task yielding a Uri finishes, and acts only if it succeeded. It clears the chat's
 * message box and stamps the chat's messageDate. It then writes a map of the sender's profile and
 * last-message details under chatsRef, keyed by friendId and then the auth value. Once that write
 * succeeds, VideoThumbUploadSuccessListener takes over with the resulting Uri and reads this
 * object's chat, name and avatarUrl.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class ImageUploadCompleteListener implements OnCompleteListener<Uri> {
    final Chat chat;
    final String name;
    final String avatarUrl;
    final long timestamp;
    ImageUploadCompleteListener(Chat chat, String name, String avatarUrl, long timestamp) {
        this.chat = chat;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.timestamp = timestamp;
    }

    @Override
    public void onComplete(Task<Uri> task) {
        // A failed task does nothing: the input text is kept and no entry is written.
        if (task.isSuccessful()) {
            @SuppressWarnings("VisibleForTests") Uri uri = task.getResult();
            //clear message field
            chat.messageInput.setText("");
            // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own clock
            // on write, so messDate below records server time rather than device time.
            chat. messageDate = ServerValue.TIMESTAMP;
            chat.auth = FirebaseAuth.getInstance();
            Map<String, Object> groupSettings = new HashMap<>();
            groupSettings.put("avatar", AppGlobals.myAvatar);
            groupSettings.put("name", AppGlobals.myName);
            groupSettings.put("nameL", AppGlobals.myName);
            groupSettings.put("phone", AppGlobals.myPhone);
            groupSettings.put("id", chat.auth.a().u());
            groupSettings.put("screen", AppGlobals.myScreen);
            groupSettings.put("lastmessage", chat.lastMessage);
            groupSettings.put("lastsender", chat.auth.a().u());
            groupSettings.put("lastsenderava", AppGlobals.myAvatar);
            groupSettings.put("messDate", chat.messageDate);
            chat.chatsRef.e(chat.friendId).e(chat.auth.a().u()).a(groupSettings).addOnSuccessListener(new VideoThumbUploadSuccessListener(this, uri));
        }
    }
}
