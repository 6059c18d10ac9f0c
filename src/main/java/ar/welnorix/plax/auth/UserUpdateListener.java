/*
 * Handles one call-log peer's entry for the user. When a() reports true, it passes the updates map
 * to e().a() of every element of b(). Every outcome, found, absent or error, counts once for the
 * last callLogs index.
 */
package ar.welnorix.plax.auth;

import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class UserUpdateListener implements C {

    final DataMigrationListener parent;
    final Map updates;
    final int index;

    UserUpdateListener(DataMigrationListener parent, Map updates, int index) {
        this.parent = parent;
        this.updates = updates;
        this.index = index;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        if (dataSnapshot.a()) {
            for (d_2 model : dataSnapshot.b()) {
                model.e().a(updates);
            }
            // Both branches add the same single increment, so an absent entry still counts toward
            // the four that the wait loop expects.
            if (index == AppGlobals.callLogs.size() - 1) {
                parent.parent.parent.parent.screen.attempts++;
            }
        } else {
            if (index == AppGlobals.callLogs.size() - 1) {
                parent.parent.parent.parent.screen.attempts++;
            }
        }
    }

    @Override
    public void a(e_2 databaseError) {
        if (index == AppGlobals.callLogs.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }
}
