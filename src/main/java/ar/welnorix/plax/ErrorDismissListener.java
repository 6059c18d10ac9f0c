/*
 * Failure callback that closes the profile screen's progress dialog and shows a short error toast.
 * The exception itself is neither logged nor shown.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import com.google.android.gms.tasks.OnFailureListener;

class ErrorDismissListener implements OnFailureListener {
    private final AvatarDeleteListener host;

    ErrorDismissListener(AvatarDeleteListener host) {
        this.host = host;
    }

    @Override
    public void onFailure(Exception e) {
        host.profile.progressDialog.dismiss();
        Toast.makeText(host.profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
