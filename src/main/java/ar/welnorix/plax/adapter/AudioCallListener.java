/*
 * Final step of the audio-call chain started from a call-log row. It receives the blockRef
 * snapshot for the callee id held in the adapter's filterText, refreshes the global block state,
 * and then either shows cannot_user or starts CallingActivity for an outgoing call. It reaches the
 * adapter, holder and position through three owner hops: AudioUserCheckListener,
 * AudioPermissionListener and CallPermissionListener. For that reason filterText must still hold
 * the id that AudioPermissionListener stored. Both branches build the same intent; they differ in
 * whether blockedIds is replaced from the snapshot and whether hiddenIds is consulted.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.calls.CallingActivity;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class AudioCallListener implements ValueEventListener {

    final AudioUserCheckListener owner;

    AudioCallListener(AudioUserCheckListener audioUserCheckListener) {
        this.owner = audioUserCheckListener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The button is re-enabled before the branches, so every data result leaves it usable
        // whichever outcome follows.
        owner.owner.owner.holder.callAudioView.setEnabled(true);
        if (dataSnapshot.a()) {
            ((AppBack) owner.owner.owner.adapter.context).loadBlockList();
            ((AppBack) owner.owner.owner.adapter.context).clearChatCache(owner.owner.owner.adapter.filterText);
            ContactList c1 = dataSnapshot.getValue(ContactList.class);
            // Clearing empties the old list object before the field is pointed at the snapshot's
            // ids, so code that still holds the previous list reference sees an empty list.
            AppGlobals.blockedIds.clear();
            AppGlobals.blockedIds = c1.getIds();
            ((AppBack) owner.owner.owner.adapter.context).saveChatCache(owner.owner.owner.adapter.filterText);
            // The call is refused when the value from auth.a().u() appears in hiddenIds, or when
            // the callee id appears in the freshly replaced blockedIds.
            if (AppGlobals.hiddenIds.contains(owner.owner.owner.adapter.auth.a().u()) || AppGlobals.blockedIds.contains(owner.owner.owner.adapter.filterText)) {
                Toast.makeText(owner.owner.owner.adapter.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
            } else {
                // The channel id is the auth.a().u() string with the epoch milliseconds appended;
                // for example "abc" at 12345 ms gives "abc12345".
                String pushId = owner.owner.owner.adapter.auth.a().u() + System.currentTimeMillis();
                Intent intent = new Intent(owner.owner.owner.adapter.context, CallingActivity.class);
                // Name and avatar are read from the global callLogs at the row position captured
                // at click time, so that list must not have shifted in the meantime.
                intent.putExtra("name", AppGlobals.callLogs.get(owner.owner.owner.position).getName());
                intent.putExtra("ava", AppGlobals.callLogs.get(owner.owner.owner.position).getAvatar());
                intent.putExtra("out", true);
                intent.putExtra("channel_id", pushId);
                intent.putExtra("UserId", owner.owner.owner.adapter.filterText);
                // The context is cast to AppBack, the application class, and starting an activity
                // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.owner.owner.adapter.context.startActivity(intent);
            }
        } else {
            ((AppBack) owner.owner.owner.adapter.context).loadBlockList();
            if (AppGlobals.blockedIds.contains(owner.owner.owner.adapter.filterText)) {
                Toast.makeText(owner.owner.owner.adapter.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
            } else {
                String pushId = owner.owner.owner.adapter.auth.a().u() + System.currentTimeMillis();
                Intent intent = new Intent(owner.owner.owner.adapter.context, CallingActivity.class);
                intent.putExtra("name", AppGlobals.callLogs.get(owner.owner.owner.position).getName());
                intent.putExtra("ava", AppGlobals.callLogs.get(owner.owner.owner.position).getAvatar());
                intent.putExtra("out", true);
                intent.putExtra("channel_id", pushId);
                intent.putExtra("UserId", owner.owner.owner.adapter.filterText);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.owner.owner.adapter.context.startActivity(intent);
            }
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Only a toast is shown here, because AudioUserCheckListener already re-enabled the audio
        // button before it issued this query.
        Toast.makeText(owner.owner.owner.adapter.context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
