/*
 * After favtime is written, reads the favorites entry for messageId back through
 * ChatFetchListener, so the local copy includes the time the server set.
 */
package ar.welnorix.plax.chat;

class FavoriteFetchSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final FavoriteTimeSuccessListener parent;

    FavoriteFetchSuccessListener(FavoriteTimeSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        parent.parent.parent.menu.favoritesRef.e(parent.parent.parent.menu.auth
                .a().u()).e(parent.parent.parent.menu.messageId).a(new ChatFetchListener(this));
    }
}
