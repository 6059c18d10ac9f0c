/*
 * Reads a UserImpl from each snapshot and appends it to the global blocked authors list. It then
 * persists that list through the application object and refreshes the forward screen's adapter;
 * read errors are ignored.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ChatAddedListener implements com.google.firebase.database.C {
  final ForwardListLoader parent;

  ChatAddedListener(ForwardListLoader forwardListLoader) {
    parent = forwardListLoader;
  }

  @Override
  public void a(com.google.firebase.database.d_2 dataSnapshot) {
    chat.model.UserImpl blockedAuthor = dataSnapshot.a(chat.model.UserImpl.class);

    AppGlobals.blockedAuthors.add(blockedAuthor);

    ((AppBack) parent.forward.getApplication()).storeBlockedAuthors();
    parent.forward.adapter.notifyDataSetChanged();

  }

  @Override
  public void a(com.google.firebase.database.e_2 databaseError) {
  }
}
