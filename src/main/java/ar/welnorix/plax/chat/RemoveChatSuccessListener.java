/*
 * After the f() call on the favorite entry succeeds, drops the matching item from the locally
 * stored favorites, loading them first and storing them afterwards.
 */
package ar.welnorix.plax.chat;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class RemoveChatSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final ClearMessagesClickListener parent;

    RemoveChatSuccessListener(ClearMessagesClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        ((AppBack) parent.menu.activity.getApplication()).loadFavourites();
        // indexOf returns -1 when messageId is not in profiles, and in that case nothing is
        // removed.
        if (parent.menu.indexOf(AppGlobals.profiles, parent.menu.messageId) != -1) {
            AppGlobals.profiles.remove(parent.menu.indexOf(AppGlobals.profiles, parent.menu.messageId));
        }
        ((AppBack) parent.menu.activity.getApplication()).storeFavourites();
    }
}
