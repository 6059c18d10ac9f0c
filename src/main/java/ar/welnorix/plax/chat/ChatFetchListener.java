/*
 * Last step of the chain that ClearMessagesClickListener starts. It receives the favorite entry
 * read back by FavoriteFetchSuccessListener and adds it to the locally stored favorites, reaching
 * the activity through four parent links.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class ChatFetchListener implements com.google.firebase.database.C {
    final FavoriteFetchSuccessListener parent;

    ChatFetchListener(FavoriteFetchSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        // The snapshot is mapped to chat.model.DialogImpl and added between the before/after favorites
        // notifications.
        chat.model.DialogImpl dialog = snapshot.a(chat.model.DialogImpl.class);
        ((AppBack) parent.parent.parent.parent.menu.activity.getApplication()).loadFavourites();
        AppGlobals.profiles.add(dialog);
        ((AppBack) parent.parent.parent.parent.menu.activity.getApplication()).storeFavourites();
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
        // A read error only shows the generic error toast and leaves the local favorites list as
        // it was.
        Toast.makeText(parent.parent.parent.parent.menu.activity, parent.parent.parent.parent.menu.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
