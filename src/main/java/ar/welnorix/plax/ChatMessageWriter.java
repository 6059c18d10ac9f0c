package ar.welnorix.plax;

import java.util.Map;

/**
 * After the first write succeeds, writes the same message map under
 * chatsRef/friendId/userId/messages/<its messId>. The summary is written only after that.
 */
class ChatMessageWriter implements com.google.android.gms.tasks.OnSuccessListener<Void> {
  final Chat chat;
  final Map values;

  ChatMessageWriter(Chat chat0, Map values0) {
    chat = chat0;
    values = values0;
  }

  @Override
  public void onSuccess(Void aVoid) {

    chat.chatsRef
        .e(chat.friendId)
        .e(Chat.auth.a().u())
        .e("messages")
        .e((String) values.get("messId"))
        .a(values)
        .addOnSuccessListener(new ChatSummaryWriter(this));

  }
}
