/*
 * Final step of the video-call chain, mirroring AudioCallListener. It receives the blockRef
 * snapshot for the callee id in the adapter's filterText, refreshes the global block state, and
 * either shows cannot_user or starts CallingActivityVideo as an outgoing call. It reaches the
 * adapter, holder and position through VideoUserCheckListener, VideoPermissionListener and
 * VideoCallClickListener. Both branches build the same intent and differ only in whether
 * blockedIds is replaced from the snapshot and whether hiddenIds is consulted.
 */
package ar.welnorix.plax.adapter;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.calls.CallingActivityVideo;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.model.ContactList;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class VideoCallListener implements ValueEventListener {

    final VideoUserCheckListener owner;

    VideoCallListener(VideoUserCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // Re-enabling first ensures every data result leaves the video button usable, whichever
        // branch follows.
        owner.owner.owner.holder.callVideoView.setEnabled(true);
        if (dataSnapshot.a()) {
            ((AppBack) owner.owner.owner.contactActivity.context).loadBlockList();
            ((AppBack) owner.owner.owner.contactActivity.context).clearChatCache(owner.owner.owner.contactActivity.filterText);
            ContactList c1 = dataSnapshot.getValue(ContactList.class);
            AppGlobals.blockedIds.clear();
            // The old list object is emptied before the field points at the snapshot's ids, so
            // code still holding it sees an empty list.
            AppGlobals.blockedIds = c1.getIds();
            ((AppBack) owner.owner.owner.contactActivity.context).saveChatCache(owner.owner.owner.contactActivity.filterText);
            // The call is refused when auth.a().u() is in hiddenIds or when the callee id is in
            // the refreshed blockedIds.
            if (AppGlobals.hiddenIds.contains(owner.owner.owner.contactActivity.auth.a().u()) || AppGlobals.blockedIds.contains(owner.owner.owner.contactActivity.filterText)) {
                Toast.makeText(owner.owner.owner.contactActivity.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
            } else {
                // The channel id is the auth.a().u() string with the epoch milliseconds appended;
                // for example "abc" at 12345 ms gives "abc12345".
                String pushId = owner.owner.owner.contactActivity.auth.a().u() + System.currentTimeMillis();
                Intent intent = new Intent(owner.owner.owner.contactActivity.context, CallingActivityVideo.class);
                // The callee id travels under both "UserId" and "id".
                intent.putExtra("UserId", owner.owner.owner.contactActivity.filterText);
                // Name and avatar come from the global callLogs at the position captured at click
                // time.
                intent.putExtra("name", AppGlobals.callLogs.get(owner.owner.owner.position).getName());
                intent.putExtra("ava", AppGlobals.callLogs.get(owner.owner.owner.position).getAvatar());
                intent.putExtra("id", owner.owner.owner.contactActivity.filterText);
                intent.putExtra("out", true);
                intent.putExtra("channel_id", pushId);
                // The context is the AppBack application, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.owner.owner.contactActivity.context.startActivity(intent);
            }
        } else {
            ((AppBack) owner.owner.owner.contactActivity.context).loadBlockList();
            // In this branch blockedIds keeps whatever loadBlockList leaves in it, and hiddenIds
            // is not checked.
            if(AppGlobals.blockedIds.contains(owner.owner.owner.contactActivity.filterText)){
                Toast.makeText(owner.owner.owner.contactActivity.context, R.string.cannot_user, Toast.LENGTH_SHORT).show();
            }else {
                String pushId = owner.owner.owner.contactActivity.auth.a().u() + System.currentTimeMillis();
                Intent intent = new Intent(owner.owner.owner.contactActivity.context, CallingActivityVideo.class);
                intent.putExtra("UserId",owner.owner.owner.contactActivity.filterText);
                intent.putExtra("name", AppGlobals.callLogs.get(owner.owner.owner.position).getName());
                intent.putExtra("ava", AppGlobals.callLogs.get(owner.owner.owner.position).getAvatar());
                intent.putExtra("id", owner.owner.owner.contactActivity.filterText);
                intent.putExtra("out", true);
                intent.putExtra("channel_id", pushId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.owner.owner.contactActivity.context.startActivity(intent);
            }
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // VideoUserCheckListener already re-enabled the button before this query, so only a toast
        // is needed.
        Toast.makeText(owner.owner.owner.contactActivity.context, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
