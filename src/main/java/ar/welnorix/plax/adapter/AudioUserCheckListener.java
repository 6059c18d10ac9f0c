/*
 * Second step of the audio-call chain. It checks the usersRef snapshot for the callee and, when
 * a() holds and the stored phone differs from the fixed marker string, queries blockRef for the
 * same id with an AudioCallListener; otherwise it shows cannot_user. The audio button is
 * re-enabled on every outcome.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import ar.welnorix.plax.model.ContactItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class AudioUserCheckListener implements ValueEventListener {

    final AudioPermissionListener owner;

    AudioUserCheckListener(AudioPermissionListener audioPermissionListener) {
        this.owner = audioPermissionListener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        owner.owner.holder.callAudioView.setEnabled(true);
        // The && short-circuits, so the ContactItem is only read and its phone only compared when
        // a() returns true.
        if (dataSnapshot.a() && !dataSnapshot.getValue(ContactItem.class).getPhone().equals("t88848992hisuseri9483828snothereri9949ghtnow009933")) {
            owner.owner.adapter.blockRef.e(owner.owner.adapter.filterText).a(new AudioCallListener(this));
        } else {
            Toast.makeText(owner.owner.adapter.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Re-enabling here as well keeps a cancelled query from leaving the button disabled.
        owner.owner.holder.callAudioView.setEnabled(true);
        Toast.makeText(owner.owner.adapter.context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
