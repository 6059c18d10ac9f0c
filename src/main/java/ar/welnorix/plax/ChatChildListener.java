/*
 * Keeps the global message list in step with child events on a chat, accepting only records whose
 * createdAt equals the friend id or the Chat.auth.a().u() value. Records are matched by image URL
 * through messagesAdapter.a, where -1 means no match. An add appends or replaces, a change only
 * replaces, and a removal drops the entry. The three callbacks share the array-boxed indexes,
 * counter and flags values with their creator. The add path rebuilds the adapter from
 * MessageLoader only once the child index reaches counter minus one.
 */
package ar.welnorix.plax;

import android.view.View;

import ar.welnorix.plax.messages.MessageLoader;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ChatChildListener implements com.google.firebase.database.a_2 {
  final Chat chat;
  /**
   * These are single-element arrays, so the listener can update counts that stay visible to the
   * code that created it.
   */
  final int[] indexes;
  final long[] counter;
  final int[] flags;

  ChatChildListener(Chat chat0, int[] countInt, long[] countLong, int[] wrong) {
    chat = chat0;
    indexes = countInt;
    counter = countLong;
    flags = wrong;
  }

  @Override
  public void b(com.google.firebase.database.d_2 dataSnapshot, String s) {

    if(dataSnapshot.a()) {

      try {

          chat.model.MessageRecord mess = dataSnapshot.a(chat.model.MessageRecord.class);

          boolean check1 = mess.getCreatedAt().equals(chat.friendId);

          if (check1 || mess.getCreatedAt().equals(Chat.auth.a().u())) {

            if (Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()) == -1) {
              AppGlobals.messageList.add(mess);
            } else {
              AppGlobals.messageList.set(Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()), mess);
            }

            if (!mess.getCreatedAt().equals(Chat.auth.a().u())) {

              if (chat.scrolledUp) {
                chat.newMessagesButton.setVisibility(View.VISIBLE);
              }
            }

            // indexes counts processed children and counter holds the expected total. For example,
            // with counter 5 the refresh first runs when indexes reaches 4, and then again for
            // each later child.
            if (indexes[0] >= counter[0] - 1) {

              // Messages are saved here only when the network check passes, unlike the change and
              // remove callbacks, which save unconditionally.
              if (AppGlobals.isNetworkAvailable(chat)) {
                ((AppBack) chat.getApplication()).saveMessages(chat.friendId);
              }

              Chat.messagesAdapter.d();
              Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);
              Chat.messagesAdapter.notifyDataSetChanged();

              chat.messagesView.scrollBy(0, 0);

              // While flags[0] is 0, the expected count grows with each refresh, so the threshold
              // keeps pace with new children.
              if (flags[0] == 0) {

                counter[0]++;

              }
            }

            // A NullPointerException above still counts this child, in the catch.
            indexes[0]++;
          }

        } catch (NullPointerException e) {
          indexes[0]++;
        }

    }
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot, String s) {

    chat.model.MessageRecord mess = dataSnapshot.a(chat.model.MessageRecord.class);

    boolean check1 = mess.getCreatedAt().equals(chat.friendId);

        if(check1 || mess.getCreatedAt().equals(Chat.auth.a().u())) {

          // A change to a record not yet in the list is ignored rather than appended.
          if (Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()) != -1) {
                AppGlobals.messageList.set(Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()), mess);
              }

          ((AppBack)chat.getApplication()).saveMessages(chat.friendId);

          Chat.messagesAdapter.d();

          Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);

          Chat.messagesAdapter.notifyDataSetChanged();

          chat.messagesView.scrollBy(0, 0);
        }

  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {

    chat.model.MessageRecord mess = dataSnapshot.a(chat.model.MessageRecord.class);

    boolean check1 = mess.getCreatedAt().equals(chat.friendId);

        if(check1 || mess.getCreatedAt().equals(Chat.auth.a().u())) {

          if (Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()) != -1) {
                AppGlobals.messageList.remove(Chat.messagesAdapter.a(AppGlobals.messageList, mess.getImageUrl()));
              }

          ((AppBack)chat.getApplication()).saveMessages(chat.friendId);

          Chat.messagesAdapter.d();

          Chat.messagesAdapter.a(MessageLoader.loadSentMessages(), true);

          Chat.messagesAdapter.notifyDataSetChanged();

          chat.messagesView.scrollBy(0, 0);
        }

  }

  @Override
  public void c(com.google.firebase.database.d_2 dataSnapshot, String s) {

  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}
