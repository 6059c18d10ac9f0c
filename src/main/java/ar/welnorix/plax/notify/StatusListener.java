/*
 * Database listener that, when the snapshot's a() returns true, writes a delivered status into a
 * message entry. The path is built from the notifier's rootNode, the value of auth.a().u(),
 * "messages" and the notifier's messageId, and a StatusSentListener is attached to the write.
 */
package ar.welnorix.plax.notify;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.C;

import java.util.HashMap;
import java.util.Map;

class StatusListener implements C {

    final com.google.firebase.database.i_2 database;
    final FCMR notifier;
    final FirebaseAuth auth;


    StatusListener(FCMR notifier,com.google.firebase.database.i_2 database,FirebaseAuth auth) {
        this.notifier = notifier;
        this.database = database;
        this.auth = auth;
    }


    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {
        if(dataSnapshot.a()) {
            // Mark the message as delivered
            Map<String, Object> msg = new HashMap<>();
            msg.put("statue", "D✔");

            database.e(this.notifier.rootNode).e(this.auth.a().u()).e("messages").e(this.notifier.messageId).a(msg).addOnCompleteListener(new StatusSentListener(this));
        }
    }

    /**
     * Errors are dropped, so the status stays unchanged.
     */
    @Override
    public void a(com.google.firebase.database.e_2 databaseError) {

    }
}
