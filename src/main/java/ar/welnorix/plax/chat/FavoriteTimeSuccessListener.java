/*
 * Once the message copy has reached favorites, writes a favtime field to the same entry and chains
 * either the read-back or the error toast.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

class FavoriteTimeSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MessageArchiveListener parent;

    FavoriteTimeSuccessListener(MessageArchiveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        Map<String, Object> items2 = new HashMap<>();
        // ServerValue.TIMESTAMP is a placeholder that the database replaces with its own time on
        // write, so the device clock plays no part.
        items2.put("favtime", com.google.firebase.database.ServerValue.TIMESTAMP);
        parent.parent.menu.favoritesRef.e(parent.parent.menu.auth.a().u())
                .e(parent.parent.menu.messageId).a(items2).addOnSuccessListener(new FavoriteFetchSuccessListener(this)).addOnFailureListener(new FavoriteFailListener(this));
    }
}
