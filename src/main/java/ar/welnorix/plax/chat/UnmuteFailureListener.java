/*
 * Shows the error toast when the unmute write fails. AppGlobals.mutedIds, already edited by
 * MuteHandler, is not restored.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class UnmuteFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final MuteHandler owner;

    UnmuteFailureListener(MuteHandler handler) {
        owner = handler;
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(owner.dialog.activity, owner.dialog.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
