/*
 * Handles a tap on a blocked or muted row's delete icon. With a network it reloads the relevant id
 * list through AppBack, removes the row's id if present, and writes the whole remaining list as
 * the "list" child under Block/uid or Mute/uid. The success listeners then save the list locally
 * and toast. The failure listeners toast an error. Without a network only a connectivity toast is
 * shown.
 */
package ar.welnorix.plax.adapter;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class BlockMuteClickListener implements View.OnClickListener {
    final BlockListAdapter adapter;
    final int position;

    BlockMuteClickListener(BlockListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.isNetworkAvailable(adapter.context)) {
            if (adapter.blockMode) {
                ((AppBack)adapter.context).loadBlockList();

                // The contains check means an id already absent just rewrites the unchanged list.
                if (AppGlobals.blockedIds.contains(adapter.ids.get(position))) {
                    AppGlobals.blockedIds.remove(adapter.ids.get(position));
                }

                Map<String, Object> update = new HashMap<>();
                // The full remaining list is written, not just the removed id. The server copy
                // therefore becomes whatever blockedIds holds after the reload and removal.
                update.put("list", AppGlobals.blockedIds);

                // getCurrentUser() must be non-null here. The uid names the child whose list is
                // replaced.
                adapter.blockRef.child(adapter.auth.getCurrentUser().getUid()).updateChildren(update).addOnSuccessListener(new BlockSuccessListener(this))
                        .addOnFailureListener(new BlockFailListener(this));
            } else {
                ((AppBack)adapter.context).loadMuteList();

                if (AppGlobals.mutedIds.contains(adapter.ids.get(position))) {
                    AppGlobals.mutedIds.remove(adapter.ids.get(position));
                }

                Map<String, Object> update2 = new HashMap<>();
                update2.put("list", AppGlobals.mutedIds);

                // Same flow as the block branch, using the Mute node, mutedIds and the mute
                // callbacks.
                adapter.muteRef.child(adapter.auth.getCurrentUser().getUid()).updateChildren(update2).addOnSuccessListener(new MuteSuccessListener(this))
                        .addOnFailureListener(new MuteFailListener(this));
            }
        } else {
            Toast.makeText(adapter.context, adapter.context.getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
