/*
 * Shows a short toast with the error string on the click listener's dialog's activity when the
 * task fails; the exception is neither shown nor logged.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class MuteAddFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final MuteToggleClickListener clickListener;

    MuteAddFailureListener(MuteToggleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(clickListener.dialog.activity, clickListener.dialog.activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
    }
}
