/*
 * Snapshot listener that adds the snapshot's ContactItem to AppGlobals.userList. Once that list
 * has at least as many entries as blockedIds, it refreshes the block screen's adapter. Errors are
 * ignored.
 */
package ar.welnorix.plax;

import com.google.firebase.database.C;
import com.google.firebase.database.d_2;
import com.google.firebase.database.e_2;

import ar.welnorix.plax.model.ContactItem;
import ar.welnorix.plax.global.AppGlobals;

class ItemAddListener implements C {
    private final Block block;
    private final int index;

    ItemAddListener(Block block, int ii) {
        this.block = block;
        this.index = ii;
    }

    @Override
    public void a(d_2 dataSnapshot) {
        ContactItem c = dataSnapshot.a(ContactItem.class);
        AppGlobals.userList.add(c);
        // The adapter is refreshed once every read has added its entry, whatever order the reads
        // answer in.
        if (AppGlobals.userList.size() >= AppGlobals.blockedIds.size()) {
            try {
                // Example: with three blocked ids, the first two answers only add entries, and the
                // third brings the size to three and triggers the refresh. If block.adapter is
                // null, the NullPointerException is caught and the refresh is skipped.
                block.adapter.notifyDataSetChanged();
            } catch (NullPointerException ignored) {}
        }
    }

    @Override
    public void a(e_2 databaseError) {

    }
}
