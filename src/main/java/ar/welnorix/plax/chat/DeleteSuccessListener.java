package ar.welnorix.plax.chat;

import c.e.b.a.f.g_2;

class DeleteSuccessListener implements g_2<Void> {
    final FavouriteClickListener owner;
    DeleteSuccessListener(FavouriteClickListener owner) {
        this.owner=owner;
    }
    @Override
    public void a(Void aVoid) {}
}
