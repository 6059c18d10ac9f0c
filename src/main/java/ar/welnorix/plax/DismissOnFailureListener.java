/*
 * When the attached task fails, dismisses the progress dialog of the Profile reached through
 * AvatarUploadListener and shows no message.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnFailureListener;

class DismissOnFailureListener implements OnFailureListener {
    final AvatarUploadListener parent;

    DismissOnFailureListener(AvatarUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.profile.progressDialog.dismiss();
    }
}
