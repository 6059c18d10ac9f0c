/*
 * Failure callback that closes the progress dialog on the activity held by parent.host and shows
 * R.string.error as a short toast. The exception itself is not read.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ErrorFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final AvatarPropagationListener parent;

    ErrorFailureListener(AvatarPropagationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.host.activity.progressDialog.dismiss();
        Toast.makeText(parent.host.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
