/*
 * Second read step: when the peer-side snapshot passes snapshot.a(), it attaches
 * CallMessageListener to messages on the user's own side, under the userAuth id and then peerId.
 */
package ar.welnorix.plax.calls;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class CallMessagesListener implements ValueEventListener {
    final CallMessagesLoader parent;


    CallMessagesListener(CallMessagesLoader callMessagesLoader) {
        this.parent = callMessagesLoader;
    }

    public void onDataChange(DataSnapshot snapshot) {
        // A NullPointerException anywhere in this lookup is caught and dropped, so the chain stops
        // without any error reaching the caller.
        try {
            if (snapshot.a()) {
                this.parent.parent.activity.chatsRef.e(this.parent.parent.activity.userAuth.a().u()).e(this.parent.parent.activity.peerId).e("messages").a(new CallMessageListener(this));
            }
        } catch (NullPointerException unused) {
        }
    }

    public void onCancelled(DatabaseError error) {
    }
}
