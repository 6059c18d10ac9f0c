/*
 * On failure of the task it is attached to, dismisses the progress dialog of the Profile reached
 * through parent.parent.profile and shows the generic error toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.meetnewpeople.chatonline.R;

class DismissAndToastOnFailureListener implements OnFailureListener {
    final ImageUpdateCompleteListener parent;

    DismissAndToastOnFailureListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.parent.profile.progressDialog.dismiss();
        Toast.makeText(parent.parent.profile, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
