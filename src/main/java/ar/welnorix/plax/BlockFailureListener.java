package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

/**
 * Failure of the block-list write: the friend leaves the in-memory list again and an error toast
 * shows.
 */
class BlockFailureListener implements OnFailureListener {
    final BlockToggleClickListener toggle;

    BlockFailureListener(BlockToggleClickListener blockToggleClickListener) {
        this.toggle = blockToggleClickListener;
    }

    @Override
    public void onFailure(Exception e) {
        AppGlobals.blockedIds.remove(this.toggle.chat.friendId);
        Toast.makeText(this.toggle.chat, this.toggle.chat.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
