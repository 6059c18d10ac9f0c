/*
 * Runs only while Chat.auth.a() is non-null. Either branch replaces both the stored and the
 * in-memory blocked ids before setting the flag. Both end by calling applyBlockState and then
 * refreshHeader, so the chat screen reflects the new flag.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactList;

/**
 * Rebuilds the blocked list from a ContactList snapshot and sets AppGlobals.blockedPerMyList from it.
 */
class ChatPresenceListener implements com.google.firebase.database.C {
  final Chat chat;

  ChatPresenceListener(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {

    if(Chat.auth.a() != null) {

      if (dataSnapshot.a()) {
        ContactList contactList = dataSnapshot.a(ContactList.class);

        ((AppBack) chat.getApplication()).deleteBlockedList();

        AppGlobals.blockedIds.clear();
        // The cleared list is then replaced by the snapshot's own ids list, so the clear only
        // empties the previous list object for anything still holding it.
        AppGlobals.blockedIds = contactList.getIds();

        ((AppBack) chat.getApplication()).saveBlockList();

        if (AppGlobals.hiddenIds.contains(Chat.auth.a().u()) ||
            AppGlobals.blockedIds.contains(chat.friendId)) {

          AppGlobals.blockedPerMyList = true;

        } else {

          AppGlobals.blockedPerMyList = false;

        }
      } else {

        ((AppBack) chat.getApplication()).deleteBlockedList();

        AppGlobals.blockedIds.clear();
        ((AppBack) chat.getApplication()).saveBlockList();
        AppGlobals.blockedPerMyList = false;

      }

      chat.applyBlockState();
      chat.refreshHeader();

    }
  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}
