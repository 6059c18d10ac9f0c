/*
 * Keeps the blocked-users screen in step with a database snapshot. When the snapshot's a() is
 * true, its ContactList ids replace AppGlobals.blockedIds, userList is emptied, and
 * block.loadBlockedUsers() runs, with the list shown and the empty image hidden. Otherwise both
 * lists are emptied, a fresh BlockListAdapter over the empty id list is installed, and the empty
 * image is shown. Both branches do their clear-and-refill between the application's loadBlockList
 * and saveBlockList calls. Read errors are ignored.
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

class BlockListListener implements C {
    private final Block block;

    BlockListListener(Block block) {
        this.block = block;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        // Snapshots are dropped entirely while block.auth.a() returns null.
        if (block.auth.a() != null) {
            if (dataSnapshot.a()) {
                ((AppBack) block.getApplication()).loadBlockList();
                // o must not be null here, because o.getIds() is read below it.
                ContactList o = dataSnapshot.a(ContactList.class);
                // The list object is refilled in place, so the adapter built over it shows the
                // fresh ids.
                AppGlobals.blockedIds.clear();
                // userList starts from zero, so entries added later, such as by ItemAddListener,
                // can meet its size check against blockedIds.size().
                AppGlobals.userList.clear();
                AppGlobals.blockedIds.addAll(o.getIds());
                ((AppBack) block.getApplication()).saveBlockList();
                block.loadBlockedUsers();
                block.emptyImage.setVisibility(View.GONE);
                block.recyclerView.setVisibility(View.VISIBLE);
            } else {
                ((AppBack) block.getApplication()).loadBlockList();
                AppGlobals.blockedIds.clear();
                AppGlobals.userList.clear();
                ((AppBack) block.getApplication()).saveBlockList();
                if (block.adapter != null) {
                    block.adapter.notifyItemRangeRemoved(0, AppGlobals.blockedIds.size());
                    block.adapter.notifyDataSetChanged();
                }
                // The true flag sets this adapter apart from the one MuteListListener builds over
                // mutedIds with false.
                block.adapter = new BlockListAdapter(AppGlobals.blockedIds, true);
                block.recyclerView.setAdapter(block.adapter);
                block.recyclerView.setLayoutManager(new LinearLayoutManager(block));
                block.emptyImage.setVisibility(View.VISIBLE);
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
