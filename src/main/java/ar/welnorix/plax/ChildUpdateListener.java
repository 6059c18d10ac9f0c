/*
 * Callback that goes through each b() child of a snapshot, reads it as a MessageRecord, and passes
 * the updates map to child.e().a(...) only for records whose createdAt equals the signed-in user's
 * id.
 */
package ar.welnorix.plax;

import java.util.Map;

class ChildUpdateListener implements com.google.firebase.database.C {
    final ImageUpdateCompleteListener parent;
    final Map updates;

    ChildUpdateListener(ImageUpdateCompleteListener parent, Map map) {
        this.parent = parent;
        this.updates = map;
    }

    @Override
    public void a(com.google.firebase.database.d_2 dataSnapshot) {
        for (com.google.firebase.database.d_2 child : dataSnapshot.b()) {
            // The user id comes from mAuth on the EditProfile, reached through
            // parent.parent.profile.
            if (child.a(chat.model.MessageRecord.class)
                    .getCreatedAt().equals(parent.parent.profile.mAuth.a().u())) {
                child.e().a(updates);
            }
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 databaseError) {
    }
}
