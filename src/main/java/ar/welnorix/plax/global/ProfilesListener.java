/*
 * Rebuilds AppGlobals.profiles from each snapshot's children, each read as DialogImpl, then calls
 * appBack.storeFavourites(); a NullPointerException there is swallowed.
 */
package ar.welnorix.plax.global;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ProfilesListener implements ValueEventListener {


    final AppBack appBack;

    ProfilesListener(AppBack appBack) {
        this.appBack = appBack;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.a()) {
            // Cleared before refilling, so repeated events do not duplicate entries.
            AppGlobals.profiles.clear();
            for (DataSnapshot child : dataSnapshot.getChildren()) {

                chat.model.DialogImpl profile = child.getValue(chat.model.DialogImpl.class);

                AppGlobals.profiles.add(profile);

            }
        } else {
            AppGlobals.profiles.clear();
            // When dataSnapshot.a() is false and auth.a() is null, the list is left empty and
            // storeFavourites is skipped.
            if (appBack.auth.a() == null) {
                return;
            }
        }

        try {
            appBack.storeFavourites();
        } catch (NullPointerException ignored) {

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

}
