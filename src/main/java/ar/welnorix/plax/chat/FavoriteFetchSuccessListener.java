package ar.welnorix.plax.chat;

/**
 * Once favtime is written, reads Favorites/<uid>/<messageId> back through ChatFetchListener.
 */
class FavoriteFetchSuccessListener implements c.e.b.a.f.g_2<Void> {
    final FavoriteTimeSuccessListener parent;

    FavoriteFetchSuccessListener(FavoriteTimeSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void result) {
        parent.parent.parent.menu.favoritesRef.e(parent.parent.parent.menu.auth
                .a().u()).e(parent.parent.parent.menu.messageId).a(new ChatFetchListener(this));
    }
}
