package ar.welnorix.plax;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

class AvatarUploadListener implements c.e.b.a.f.e_2<Uri> {
    final EditProfile profile;

    AvatarUploadListener(EditProfile editProfile) {
        this.profile = editProfile;
    }

    @Override
    public void a(c.e.b.a.f.k_2<Uri> task) {
        // The avatar field is written only when the upload task succeeded.
        if (task.e()) {
            Uri downloadUrl = task.b();
            Map<String, Object> updateData = new HashMap<>();
            updateData.put("avatar", String.valueOf(downloadUrl));
            EditProfile editProfile = profile;
            editProfile.usersRef
                    .e(editProfile.mAuth.a().u())
                    .a(updateData)
                    .a(new ImageUpdateCompleteListener(this, downloadUrl, updateData))
                    .a(new DismissOnFailureListener(this));
        }
        // Dismissed here right away, whatever the outcome; ImageUpdateCompleteListener dismisses
        // it again later.
        profile.progressDialog.dismiss();
    }
}
