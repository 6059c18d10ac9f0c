/*
 * Success callback for a MuteHandler task: calls saveMuteList on the application cast to AppBack,
 * then shows add_mute as a short toast. The cast fails unless the app's Application object is an
 * AppBack.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import ar.welnorix.plax.global.AppBack;

import com.google.android.gms.tasks.OnSuccessListener;

import com.meetnewpeople.chatonline.R;

class MuteSuccessListener implements OnSuccessListener<Void> {
    final MuteHandler owner;
    MuteSuccessListener(MuteHandler owner) {
        this.owner=owner;
    }
    @Override
    public void onSuccess(Void aVoid) {
        ((AppBack)owner.dialog.activity.getApplication()).saveMuteList();
        Toast.makeText(owner.dialog.activity,owner.dialog.activity.getString(R.string.add_mute),Toast.LENGTH_SHORT).show();
    }
}
