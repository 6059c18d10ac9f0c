/*
 * Listener that ProfileUpdater builds with one updates map. When dataSnapshot.a() is true, it
 * passes that same map to child.e().a for every element of dataSnapshot.b(). Its error callback
 * takes no action.
 */
package ar.welnorix.plax;

import java.util.Map;

class UpdateChildrenListener implements com.google.firebase.database.C {
    final Map updates;
    final ProfileUpdater owner;

    UpdateChildrenListener(ProfileUpdater owner, Map updates) {
        this.owner = owner;
        this.updates = updates;
    }

    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {
        if (dataSnapshot.a()) {
            for (com.google.firebase.database.d_2 child : dataSnapshot.b()) {
                child.e().a(updates);
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 databaseError) {
    }
}
