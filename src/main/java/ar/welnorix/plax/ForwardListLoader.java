/*
 * Reacts to a snapshot of chat entries. When s.a() is true, it appends each child's d() to
 * forward.chatIds and empties AppGlobals.blockedAuthors. Then it registers a ChatAddedListener on
 * groupsRef for every collected id.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ForwardListLoader implements ValueEventListener {
    final Forward forward;

    ForwardListLoader(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onDataChange(DataSnapshot s) {
        if(s.a()) {
            // chatIds is not cleared here, so a second callback appends after the earlier ids and
            // the loop registers listeners for all of them.
            for (DataSnapshot child : s.b()) {
                forward.chatIds.add(child.d());
            }

            AppGlobals.blockedAuthors.clear();

            for (int i = 0; i < forward.chatIds.size(); i++) {
                    forward.groupsRef.e(forward.chatIds.get(i)).a(new ChatAddedListener(this));
            }
        }
    }

    /**
     * Cancellation is ignored.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
