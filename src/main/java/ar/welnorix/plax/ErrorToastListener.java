/*
 * Failure callback for a ProfileUpdater task that shows a short generic error toast on the
 * updater's activity; the exception's details are not shown.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ErrorToastListener implements com.google.android.gms.tasks.OnFailureListener {
    final ProfileUpdater owner;

    ErrorToastListener(ProfileUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
