/*
 * Shows the generic error toast on the Chat screen when the unblock write fails. The in-memory
 * blockedIds list keeps the removal made before the write.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

class UnblockFailureListener implements OnFailureListener {
    final BlockToggleClickListener toggle;

    UnblockFailureListener(BlockToggleClickListener blockToggleClickListener) {
        this.toggle = blockToggleClickListener;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(this.toggle.chat, this.toggle.chat.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

}
