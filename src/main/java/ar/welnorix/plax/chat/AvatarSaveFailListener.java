/*
 * Failure handler for the avatar step in AvatarUploadListener, used both when the write fails and
 * when the URL task fails; it closes the shared progress dialog and shows the generic error toast.
 */
package ar.welnorix.plax.chat;

import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

class AvatarSaveFailListener implements com.google.android.gms.tasks.OnFailureListener {
    final AvatarUploadListener parent;

    AvatarSaveFailListener(AvatarUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
