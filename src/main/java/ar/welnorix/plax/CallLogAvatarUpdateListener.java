/*
 * Value listener from ImageUpdateCompleteListener that passes one shared map to each child of the
 * snapshot when data changes. A cancelled read is ignored.
 */
package ar.welnorix.plax;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

class CallLogAvatarUpdateListener implements ValueEventListener {
    final ImageUpdateCompleteListener parent;
    final Map data;

    CallLogAvatarUpdateListener(ImageUpdateCompleteListener parent, Map data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Apply the same update to every child entry
        if (dataSnapshot.a()) {
            for (DataSnapshot sn : dataSnapshot.b()) {
                // Each child gets the same map instance, so every child receives identical values.
                sn.e().a( data);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
