/*
 * Unstar button handler: closes FavouriteDialog first, then calls f() on
 * favouriteRef.e(auth.a().u()).e(groupId), adding only a success listener.
 */
package ar.welnorix.plax.chat;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener {
    final FavouriteDialog dialog;
    FavouriteClickListener(FavouriteDialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.favouriteRef.e(dialog.auth.a().u()).e(dialog.groupId).f().addOnSuccessListener(new DeleteSuccessListener(this));
    }
}
