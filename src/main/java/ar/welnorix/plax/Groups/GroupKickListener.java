/*
 * Value listener on the Group chat screen that reacts when the snapshot's a() is false while
 * Group.auth.a() is non-null. On the first such event it stops listening, removes the group from
 * GroupMessenger, syncs and unsubscribes through AppBack, and clears pending messages. It then
 * leaves the group, saves, syncs again, shows a toast and finishes the activity.
 */
package ar.welnorix.plax.Groups;

import android.widget.Toast;

import ar.welnorix.plax.chat2.GroupMessenger;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.meetnewpeople.chatonline.R;

class GroupKickListener implements ValueEventListener {
    final Group group;

    GroupKickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onDataChange(DataSnapshot groupSnap) {
        // The user's entry for this group is gone: they were removed from it.
        if (Group.auth.a() != null && !groupSnap.a()) {

            if (group.listening) {
                // Clearing listening first makes the teardown run once, even if more events arrive
                // before finish takes effect.
                group.listening = false;
                GroupMessenger.removeGroup(group.groupId);

                ((AppBack) group.getApplication()).syncUser(Group.auth.a().u());
                ((AppBack) group.getApplication()).unsubscribeGroup(group.groupId);

                // Cleared before saveGroupMessages, so the save runs with an empty pending list.
                AppGlobals.pendingMessages.clear();
                group.leaveGroup(group.groupId);
                ((AppBack) group.getApplication()).saveGroupMessages(group.groupId);
                ((AppBack) group.getApplication()).syncUser(Group.auth.a().u());

                Toast.makeText(group, group.getString(R.string.kicked), Toast.LENGTH_SHORT).show();
                group.finish();
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
