/*
 * Handles the value delivered to the listener that OnlineCheckTask attaches through usersRef. When
 * dataSnapshot.a() is true and auth.a() is non-null, it passes a map with online false and a
 * server timestamp to usersRef.e(u()).a(...), then sets AppGlobals.online false and drops
 * currentActivity.
 */
package ar.welnorix.plax.global;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class OfflineListener implements ValueEventListener {
    private final OnlineCheckTask timerTask;

    OfflineListener(OnlineCheckTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        if (dataSnapshot.a()) {
            if (timerTask.appBack.auth.a() != null) {

                // Create Object For Updating DB

                Map<String, Object> updates = new HashMap<>();
                updates.put("online", false);
                // ServerValue.TIMESTAMP is filled in by the Firebase server, so the time does not
                // depend on the device clock.
                updates.put("time", ServerValue.TIMESTAMP);

                timerTask.appBack.usersRef.e(timerTask.appBack.auth.a().u()).a(updates);

                AppGlobals.online = false;

                AppGlobals.currentActivity = null;


            }
        }


    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
