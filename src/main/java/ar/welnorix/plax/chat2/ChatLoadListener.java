/*
 * On a value event, stores snapshot.c() in timestamps[0], clears AppGlobals.groupList and attaches
 * a new ChatChildListener to groupRef. That listener counts arrivals in pending against the stored
 * value. Both arrays are one-element boxes shared with that listener, and every such event
 * attaches another one.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;
import com.google.firebase.database.Query;

class ChatLoadListener implements C {

    @Override
    public void a(d_2 snapshot) {

        timestamps[0] = snapshot.c();

        AppGlobals.groupList.clear();

        groupRef.a(new ChatChildListener(this));
    }

    @Override
    public void a(e_2 databaseError) {

        // no code
    }

    final GroupMessenger chat;

    final long timestamps[];

    final Query groupRef;

    final int pending[];

    ChatLoadListener(GroupMessenger groupmessenger, long along[], Query dataref, int ai[]) {

        this.chat = groupmessenger;

        this.timestamps = along;

        this.groupRef = dataref;

        this.pending = ai;
    }
}
