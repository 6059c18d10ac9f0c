/*
 * After the mute write succeeds, asks the application to save the mute list and shows the add_mute
 * toast on the dialog's activity; UnmuteDoneListener mirrors this for unmuting.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.meetnewpeople.chatonline.R;

class MuteDoneListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MuteToggleClickListener clickListener;

    MuteDoneListener(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void unused) {
        ((AppBack) clickListener.dialog.activity.getApplication()).saveMuteList();
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.add_mute), Toast.LENGTH_SHORT).show();
    }
}
