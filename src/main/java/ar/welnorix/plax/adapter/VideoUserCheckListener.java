/*
 * Second step of the video-call chain. It checks the usersRef snapshot for the callee and, when
 * a() holds and the stored phone differs from the fixed marker string, queries blockRef with a
 * VideoCallListener; otherwise it shows cannot_user. Every outcome re-enables the video button.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class VideoUserCheckListener implements ValueEventListener {

    final VideoPermissionListener owner;


    VideoUserCheckListener(VideoPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The && short-circuits, so the ContactItem is only read when a() returns true.
        if (dataSnapshot.a() && !dataSnapshot.getValue(ContactItem.class).getPhone().equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
            owner.owner.holder.callVideoView.setEnabled(true);
                // The button is re-enabled before this query, so a cancellation in
                // VideoCallListener still leaves it usable.
                owner.owner.contactActivity.blockRef.e(owner.owner.contactActivity.filterText).a(new VideoCallListener(this));
        } else {
                Toast.makeText(owner.owner.contactActivity.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
                owner.owner.holder.callVideoView.setEnabled(true);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(owner.owner.contactActivity.context, R.string.error, Toast.LENGTH_SHORT).show();
        // Re-enabling here keeps a cancelled lookup from leaving the button disabled.
        owner.owner.holder.callVideoView.setEnabled(true);

    }
}
