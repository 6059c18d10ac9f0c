/*
 * Goes through each child of the snapshot and reads it as a MessageStatus. Where the statue is
 * "D✔", it passes "R✔" through child("statue").e().a. Children with no value are skipped. A null
 * statue throws, which is caught and ignored, so the remaining children are still checked.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.models.MessageStatus;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ReadStatusListener implements ValueEventListener {
    final Chat chat;

    ReadStatusListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onDataChange(DataSnapshot s) {

        for (DataSnapshot child : s.b()) {
            MessageStatus message = child.getValue(MessageStatus.class);
            if (message != null) {
                try {
                    // switch the "D\u2714" status to "R\u2714"
                    if (message.getStatue().equals("D\u2714")) {
                        child.child("statue").e().a((Object) "R\u2714");
                    }
                } catch (NullPointerException n) {
                }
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
