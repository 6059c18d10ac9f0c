/*
 * Mirrors a database value into AppGlobals.blockedIds on each change, either filling it from a
 * ContactList or emptying it, then has AppBack save the block list.
 */
package ar.welnorix.plax.global;

import ar.welnorix.plax.model.ContactList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class BlockedUsersListener implements ValueEventListener {

    final AppBack appBack;

    BlockedUsersListener(AppBack appBack) {
        this.appBack = appBack;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.a()) {
            ContactList list = dataSnapshot.getValue(ContactList.class);
            AppGlobals.blockedIds.clear();
            // Refills the shared list object, so anything holding it sees the fresh ids.
            AppGlobals.blockedIds.addAll(list.getIds());
        } else {
            // When dataSnapshot.a() is false, no ids stay blocked locally.
            AppGlobals.blockedIds.clear();
        }

        // A NullPointerException from saving is swallowed, so the in-memory list keeps its new
        // contents.
        try {
            appBack.saveBlockList();
        }catch (NullPointerException ignored){

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
