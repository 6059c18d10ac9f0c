/*
 * Snapshot listener that, when the snapshot's a() is true, hands the same map to a(...) on e() of
 * each child listed by b(). When a() is false, and on errors, it does nothing.
 */
package ar.welnorix.plax;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import java.util.Map;

class ChildValueUpdateListener implements C {
    private final Map map;
    final AvatarDeleteListener host;

    ChildValueUpdateListener(AvatarDeleteListener host, Map map) {
        this.host = host;
        this.map = map;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        if (dataSnapshot.a()) {
            for (d_2 m : dataSnapshot.b()) {
                // Every child receives the same map instance, so any change to that map before the
                // snapshot arrives changes what all children get.
                m.e().a(map);
            }

        }

    }

    @Override
    public void a(e_2 databaseError) {

    }
}
