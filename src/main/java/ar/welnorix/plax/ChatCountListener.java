/*
 * Stores the snapshot's dataSnapshot.c() value in the shared counter. When that value is 0, it
 * deletes the friend's saved messages, empties and re-saves the global list, and refreshes the
 * adapter.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ChatCountListener implements com.google.firebase.database.C {
  final Chat chat;
  final long[] counter;

  ChatCountListener(Chat chat0, long[] countLong) {
    chat = chat0;
    counter = countLong;
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {

    counter[0] = dataSnapshot.c();

    if (counter[0] == 0) {

      ((AppBack)chat.getApplication()).deleteMessages(chat.friendId);
      AppGlobals.messageList.clear();
      ((AppBack)chat.getApplication()).saveMessages(chat.friendId);

      Chat.messagesAdapter.notifyDataSetChanged();

    }
  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}
