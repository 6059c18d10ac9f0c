/*
 * Copies the chat message read from Chats into the favorites entry for messageId by passing
 * snapshot.f(), then hands over to FavoriteTimeSuccessListener. A read error is ignored.
 */
package ar.welnorix.plax.chat;

class MessageArchiveListener implements com.google.firebase.database.C {

    final ClearMessagesClickListener parent;

    MessageArchiveListener(ClearMessagesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        parent.menu.favoritesRef.e(parent.menu.auth
                .a().u()).e(parent.menu.messageId)
                .a(snapshot.f()).addOnSuccessListener(new FavoriteTimeSuccessListener(this));
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {}
}
