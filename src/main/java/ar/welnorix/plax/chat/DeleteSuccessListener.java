/*
 * Success callback added by FavouriteClickListener; its body is empty, so success brings no
 * visible change.
 */
package ar.welnorix.plax.chat;

import com.google.android.gms.tasks.OnSuccessListener;

class DeleteSuccessListener implements OnSuccessListener<Void> {
    final FavouriteClickListener owner;
    DeleteSuccessListener(FavouriteClickListener owner) {
        this.owner=owner;
    }
    @Override
    public void onSuccess(Void aVoid) {}
}
