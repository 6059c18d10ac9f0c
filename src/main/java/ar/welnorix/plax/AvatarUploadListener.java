/*
 * Completion callback for a task that yields a Uri. On success it puts the Uri's string under
 * "avatar" and sends the map through usersRef.e(current user id).a(...). The next steps are
 * chained to ImageUpdateCompleteListener and DismissOnFailureListener.
 */
package ar.welnorix.plax;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

class AvatarUploadListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final EditProfile profile;

    AvatarUploadListener(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri downloadUrl = task.getResult();
            Map<String, Object> updateData = new HashMap<>();
            updateData.put("avatar", String.valueOf(downloadUrl));
            EditProfile editProfile = profile;
            editProfile.usersRef
                    .e(editProfile.mAuth.a().u())
                    .a(updateData)
                    .addOnCompleteListener(new ImageUpdateCompleteListener(this, downloadUrl, updateData))
                    .addOnFailureListener(new DismissOnFailureListener(this));
        }
        // Runs on success and failure alike, without waiting for the chained write to finish.
        profile.progressDialog.dismiss();
    }
}
