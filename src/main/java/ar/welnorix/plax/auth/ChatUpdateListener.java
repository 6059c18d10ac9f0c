/*
 * Scans the messages node of one group, passes the updates map to e().a() of each entry whose
 * getCreatedAt() equals the user's id, and counts toward attempts only for the last group.
 */
package ar.welnorix.plax.auth;

import java.util.Map;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

class ChatUpdateListener implements C {

    final DataMigrationListener parent;
    final Map updates;
    final int index;

    ChatUpdateListener(DataMigrationListener parent, Map updates, int index) {
        this.parent = parent;
        this.updates = updates;
        this.index = index;
    }

    /**
     * Example: with a groupList of size 3, only the listener built with index 2 changes attempts,
     * here or in the error method.
     */
    @Override
    public void a(d_2 dataSnapshot) {
        for (d_2 model : dataSnapshot.b()) {
            chat.model.MessageRecord m = model.a(chat.model.MessageRecord.class);
            if (m.getCreatedAt().equals(parent.parent.parent.parent.screen.userId)) {
                model.e().a(updates);
            }
        }
        // Runs whether or not any message matched. Together with MessageCompleteListener this
        // gives the two increments that an empty groupList list adds directly.
        if (index == AppGlobals.groupList.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }

    @Override
    public void a(e_2 databaseError) {
        // An error counts the same as a read, once, for the last index.
        if (index == AppGlobals.groupList.size() - 1) {
            parent.parent.parent.parent.screen.attempts++;
        }
    }
}
