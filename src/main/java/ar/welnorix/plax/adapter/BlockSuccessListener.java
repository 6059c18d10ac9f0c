/*
 * Success callback for the block-list write. It persists the updated blocked list through
 * AppBack.saveBlockList and confirms the removal with a toast.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.google.android.gms.tasks.OnSuccessListener;
import com.meetnewpeople.chatonline.R;

class BlockSuccessListener implements OnSuccessListener<Void> {
    final BlockMuteClickListener owner;

    BlockSuccessListener(BlockMuteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void documentReference) {
        ((AppBack)owner.adapter.context).saveBlockList();
        // Runs after the local save, so the toast appears once both the remote and local copies
        // are updated.
        Toast.makeText(owner.adapter.context, owner.adapter.context.getString(R.string.re_blok), Toast.LENGTH_SHORT).show();
    }
}
