package ar.welnorix.plax;

import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ServerValue;

import java.util.HashMap;

/**
 * Receives the download Uri task. Only when task.e() is true does it clear the input and write the
 * chat entry.
 */
class UploadUrlListener implements OnCompleteListener<Uri> {
  final FileUploadPermissionListener permissionListener;
  final String name;
  UploadUrlListener(FileUploadPermissionListener permissionListener, String name) { this.permissionListener = permissionListener; this.name = name; }
	@Override
	public void onComplete(Task<Uri> task) {
		if (task.isSuccessful()) {
        Uri downloadUri = task.getResult();
        permissionListener.chat.messageInput.setText("");
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time when
        // the map is written.
        permissionListener.chat.messageDate = ServerValue.TIMESTAMP;
        // Chat.auth is reassigned before its a().u() value is read for id and lastsender.
        Chat.auth = FirebaseAuth.getInstance();
        HashMap<String, Object> chatUserMap = new HashMap<>();
        chatUserMap.put("avatar", AppGlobals.myAvatar);
        chatUserMap.put("name", AppGlobals.myName);
        chatUserMap.put("nameL", AppGlobals.myName);
        chatUserMap.put("phone", AppGlobals.myPhone);
        chatUserMap.put("id", Chat.auth.a().u());
        chatUserMap.put("screen", AppGlobals.myScreen);
        chatUserMap.put("lastmessage", permissionListener.chat.lastMessage);
        chatUserMap.put("lastsender", Chat.auth.a().u());
        chatUserMap.put("lastsenderava", AppGlobals.myAvatar);
        chatUserMap.put("messDate", permissionListener.chat.messageDate);
        // MessageSavedListener receives the download Uri, and FileEntryFailureListener takes the
        // failure side.
        permissionListener.chat.chatsRef.e(permissionListener.chat.friendId)
            .e(Chat.auth.a().u())
            .a(chatUserMap)
            .addOnSuccessListener(new MessageSavedListener(this, downloadUri))
            .addOnFailureListener(new FileEntryFailureListener(this));
		}
		else permissionListener.chat.failed(permissionListener.fileId);
	}
}
