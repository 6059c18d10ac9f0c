/*
 * Failure callback that closes the edit dialog's progress dialog and shows the generic error toast
 * on its activity, leaving the edit dialog open.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class ProfileFailListener implements com.google.android.gms.tasks.OnFailureListener {
    final GroupEditDialog activity;

    ProfileFailListener(GroupEditDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
