/*
 * Keeps the muted-users screen in step with a database snapshot. When the snapshot's a() is true,
 * its ContactList ids replace AppGlobals.mutedIds, userList is emptied, and block.loadMutedUsers()
 * runs, with the list shown and the image hidden. Otherwise both lists are emptied, a fresh
 * BlockListAdapter over the empty id list is installed, and the image is shown. Both branches do
 * their clear-and-refill between the application's loadMuteList and saveMuteList calls. Read
 * errors are ignored.
 */
package ar.welnorix.plax;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import ar.welnorix.plax.adapter.BlockListAdapter;
import ar.welnorix.plax.model.ContactList;
import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class MuteListListener implements C {
    private final Mute block;

    MuteListListener(Mute block) {
        this.block = block;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        // Snapshots are dropped entirely while block.auth.a() returns null.
        if (block.auth.a() != null) {
            if (dataSnapshot.a()) {
                ((AppBack) block.getApplication()).loadMuteList();
                // o must not be null here, because o.getIds() is read below it.
                ContactList o = dataSnapshot.a(ContactList.class);
                // The list object is refilled in place, so the adapter built over it shows the
                // fresh ids.
                AppGlobals.mutedIds.clear();
                // userList starts from zero, so entries added after loadMutedUsers runs are
                // counted afresh.
                AppGlobals.userList.clear();
                AppGlobals.mutedIds.addAll(o.getIds());
                ((AppBack) block.getApplication()).saveMuteList();
                block.loadMutedUsers();
                block.imageView.setVisibility(View.GONE);
                block.recyclerView.setVisibility(View.VISIBLE);
            } else {
                ((AppBack) block.getApplication()).loadMuteList();
                AppGlobals.mutedIds.clear();
                AppGlobals.userList.clear();
                ((AppBack) block.getApplication()).saveMuteList();
                if (block.adapter != null) {
                    block.adapter.notifyItemRangeRemoved(0, AppGlobals.mutedIds.size());
                    block.adapter.notifyDataSetChanged();
                }
                // The false flag sets this adapter apart from the one BlockListListener builds
                // over blockedIds with true.
                block.adapter = new BlockListAdapter(AppGlobals.mutedIds, false);
                block.recyclerView.setAdapter(block.adapter);
                block.recyclerView.setLayoutManager(new LinearLayoutManager(block));
                block.imageView.setVisibility(View.VISIBLE);
                block.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A read error leaves the screen as it was.
     */
    @Override
    public void a(e_2 databaseError) {

    }
}
