/*
 * Once an upload task yields a URI, clears the input and stamps the message date. It then writes a
 * chat summary built from the sender's own global profile values under chatsRef, friend id, then
 * the mAuth value. Only after that write succeeds is the image message sent, through
 * ChatUploadSuccessListener with the URI. A failed task does nothing.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class ChatImageUploadListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
  final Chat chat;

  ChatImageUploadListener(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {

    if(task.isSuccessful()) {

      final Uri uri = task.getResult();

          chat.messageInput.setText("");
          // ServerValue.TIMESTAMP is a marker that the Firebase database replaces with its own
          // time on write, not a local clock value.
          chat.messageDate = com.google.firebase.database.ServerValue.TIMESTAMP;

          Chat.auth = FirebaseAuth.getInstance();

          Map<String, Object> summaryValues;
          summaryValues = new HashMap<>();

          summaryValues.put("avatar", AppGlobals.myAvatar);
          summaryValues.put("name", AppGlobals.myName);
          summaryValues.put("nameL", AppGlobals.myName);
          summaryValues.put("phone", AppGlobals.myPhone);
          summaryValues.put("id", Chat.auth.a().u());
          summaryValues.put("screen", AppGlobals.myScreen);
          summaryValues.put("lastmessage", chat.mediaMessageText);
          summaryValues.put("lastsender", Chat.auth.a().u());
          summaryValues.put("lastsenderava", AppGlobals.myAvatar);
          summaryValues.put("messDate", chat.messageDate);

          com.google.android.gms.tasks.Task<Void> successD;

          successD = chat.chatsRef
              .e(chat.friendId)
              .e(Chat.auth.a().u())
              .a(summaryValues);

          successD.addOnSuccessListener(new ChatUploadSuccessListener(this, uri));

    }
  }
}
