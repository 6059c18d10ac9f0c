/*
 * Failure callback for the block-list write started by BlockMuteClickListener. It reaches the
 * context through that listener's adapter and shows the generic error toast.
 */
package ar.welnorix.plax.adapter;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.meetnewpeople.chatonline.R;

class BlockFailListener implements OnFailureListener {
    final BlockMuteClickListener owner;

    BlockFailListener(BlockMuteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is not inspected, so every kind of write failure produces the same
        // message.
        Toast.makeText(owner.adapter.context, owner.adapter.context.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
