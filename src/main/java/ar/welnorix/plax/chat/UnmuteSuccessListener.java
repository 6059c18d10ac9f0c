/*
 * Runs once the unmute write succeeds: it saves the mute list through AppBack, then shows the
 * re_mute toast.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class UnmuteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MuteHandler owner;

    UnmuteSuccessListener(MuteHandler handler) {
        owner = handler;
    }

    @Override
    public void onSuccess(Void v) {
        ((AppBack) owner.dialog.activity.getApplication()).saveMuteList();
        Toast.makeText(owner.dialog.activity, owner.dialog.activity.getString(R.string.re_mute), Toast.LENGTH_SHORT).show();
    }
}
