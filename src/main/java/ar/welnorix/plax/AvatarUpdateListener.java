/*
 * Callback whose a(snapshot) does nothing unless the snapshot's a() is true; then it passes the
 * shared updates map to e().a(...) on each of the snapshot's b() children. The error callback has
 * an empty body.
 */
package ar.welnorix.plax;

import java.util.Map;

class AvatarUpdateListener implements com.google.firebase.database.C {
    final AvatarPropagationListener parent;
    final Map updates;

    AvatarUpdateListener(AvatarPropagationListener parent, Map map) {
        this.parent = parent;
        this.updates = map;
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
