package ar.welnorix.plax;

import java.util.Map;

/**
 * Keeps the stored form of the message being forwarded; Forward copies it for each target.
 */
class ForwardSourceListener implements com.google.firebase.database.ValueEventListener {
    final Forward forward;

    ForwardSourceListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() instanceof Map) {
            forward.source = (Map<String, Object>) dataSnapshot.getValue();
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
    }
}
