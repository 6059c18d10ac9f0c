/*
 * Writes the new name and status to my Users record and, without waiting for that write, repeats
 * them over the in-memory lists AppGlobals.chatList and AppGlobals.callLogs. Chat entries are
 * updated directly, while call entries go through a listener on each peer's Calls node. A null
 * list is skipped.
 */
package ar.welnorix.plax;

import android.app.Activity;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves my name and status under Users/<me> (ProfileUpdatedListener closes the screen), and copies
 * them to my entry in each chat partner's list and to my call-log entries at each call peer
 * (UpdateChildrenListener).
 */
class ProfileUpdater {
    final Activity activity;

    ProfileUpdater(Activity activity) {
        this.activity = activity;
    }

    void update(String name, String statue) {
        String me = FirebaseAuth.getInstance().a().u();
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        Map<String, Object> values = new HashMap<>();
        values.put("name", name);
        values.put("statue", statue);
        db.getReference("Users").child(me).updateChildren(values)
                .addOnSuccessListener(new ProfileUpdatedListener(this))
                .addOnFailureListener(new ErrorToastListener(this));
        // The globals change at once, before the Users write is confirmed.
        AppGlobals.myName = name;
        AppGlobals.myStatus = statue;
        Map<String, Object> entry = new HashMap<>(values);
        // Chat entries also get nameL, set to the same name.
        entry.put("nameL", name);
        for (int i = 0; AppGlobals.chatList != null && i < AppGlobals.chatList.size(); i++) {
            db.getReference("Chats").child(AppGlobals.chatList.get(i).getEmail()).child(me).updateChildren(entry);
        }
        Map<String, Object> call = new HashMap<>();
        call.put("name", name);
        for (int i = 0; AppGlobals.callLogs != null && i < AppGlobals.callLogs.size(); i++) {
            // The peer is whichever side of the log is not me: a log from me to X touches
            // Calls/X/me.
            String peer = me.equals(AppGlobals.callLogs.get(i).getFrom()) ? AppGlobals.callLogs.get(i).getTo() : AppGlobals.callLogs.get(i).getFrom();
            db.getReference("Calls").child(peer).child(me).a(new UpdateChildrenListener(this, call));
        }
    }
}
