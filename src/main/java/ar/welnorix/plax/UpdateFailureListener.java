/*
 * Failure callback for the lastsenderava group writes in ImageUpdateCompleteListener. It dismisses
 * the profile's progress dialog, which may already be closed, and shows the error toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class UpdateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final ImageUpdateCompleteListener parent;

    UpdateFailureListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.parent.profile.progressDialog.dismiss();
        Toast.makeText(parent.parent.profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
