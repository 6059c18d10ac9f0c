/*
 * Failure callback for a MuteHandler task: shows the error string as a short toast over the
 * dialog's activity, without reading the exception.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

class ErrorToastListener implements OnFailureListener {
    final MuteHandler owner;
    ErrorToastListener(MuteHandler owner) {
        this.owner=owner;
    }
    @Override
    public void onFailure(Exception e) {
        Toast.makeText(owner.dialog.activity,owner.dialog.activity.getString(R.string.error),Toast.LENGTH_SHORT).show();
    }
}
