/*
 * When dataSnapshot.a() is true and auth.a() is non-null, passes two maps through
 * usersRef.e(u()).e().a(...): one with online false and a server timestamp, and one with incall
 * false. It also sets AppGlobals.online false.
 */
package ar.welnorix.plax.global;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class PresenceListener implements ValueEventListener {

    final AppBack appBack;

    PresenceListener(AppBack appBack) {
        this.appBack = appBack;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        boolean connected = dataSnapshot.a();
        if (connected) {
            if (appBack.auth.a() != null) {

                // Create Object For Updating DB

                Map<String, Object> updates = new HashMap<>();
                updates.put("online", false);
                // The timestamp comes from the server, not the device clock.
                updates.put("time", ServerValue.TIMESTAMP);

                appBack.usersRef.e(appBack.auth.a().u()).e().a(updates);

                // Set at once, without waiting on either database call.
                AppGlobals.online = false;

                // Flag As Not In Call

                Map<String, Object> updateCalling = new HashMap<>();
                updateCalling.put("incall", false);

                appBack.usersRef.e(appBack.auth.a().u()).e().a(updateCalling);

            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
