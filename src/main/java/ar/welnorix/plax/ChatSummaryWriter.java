/*
 * Runs after ChatMessageWriter's message write succeeds and writes the sender-side summary under
 * chatsRef, the mAuth value, then friend id. The map takes the friend's chat name, avatar, phone
 * and screen from AppGlobals, but the sender's own avatar for lastsenderava, and sets id to the
 * friend. Success goes to ChatSuccessListener and failure to ErrorIgnoreListener.
 */
package ar.welnorix.plax;

import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

class ChatSummaryWriter implements com.google.android.gms.tasks.OnSuccessListener<Void> {
  final ChatMessageWriter parent;

  ChatSummaryWriter(ChatMessageWriter chatMessageWriter) {
    parent = chatMessageWriter;
  }

  @Override
  public void onSuccess(Void aVoid) {

    Chat.auth = FirebaseAuth.getInstance();

    Map<String, Object> summaryValues;
    summaryValues = new HashMap<>();

    summaryValues.put("avatar", AppGlobals.chatAvatar);
    summaryValues.put("name", AppGlobals.chatName);
    summaryValues.put("nameL", AppGlobals.chatName);
    summaryValues.put("phone", AppGlobals.chatPhone);
    summaryValues.put("screen", AppGlobals.chatScreen);
    summaryValues.put("lastmessage", parent.chat.lastMessage);
    summaryValues.put("lastsender", Chat.auth.a().u());
    summaryValues.put("lastsenderava", AppGlobals.myAvatar);
    summaryValues.put("messDate", parent.chat.messageDate);
    summaryValues.put("id", parent.chat.friendId);

    parent.chat.chatsRef
        .e(Chat.auth.a().u())
        .e(parent.chat.friendId)
        .a(summaryValues)
        .addOnSuccessListener(new ChatSuccessListener(this))
        .addOnFailureListener(new ErrorIgnoreListener(this));

  }
}
