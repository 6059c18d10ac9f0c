/*
 * On a failed unblock write, shows the generic error toast. The id already removed from
 * AppGlobals.blockedIds stays removed in memory.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class UnblockFailListener implements com.google.android.gms.tasks.OnFailureListener {
    final BlockClickListener parent;

    UnblockFailListener(BlockClickListener p) {
        parent = p;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(parent.dialog.activity, parent.dialog.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
