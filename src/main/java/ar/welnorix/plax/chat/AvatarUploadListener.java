package ar.welnorix.plax.chat;

import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import java.util.Map;

class AvatarUploadListener implements c.e.b.a.f.e_2<Uri> {
    final GroupEditDialog activity;
    final Map data;
    final String uid;

    AvatarUploadListener(GroupEditDialog dialog, Map values, String id) {
        activity = dialog;
        data = values;
        uid = id;
    }

    /**
     * Acts only when the download URL task succeeded. On failure this listener does nothing.
     */
    @Override
    public void a(c.e.b.a.f.k_2<Uri> task) {
        if (task.e()) {
            Uri downloadUri = task.b();
            // statusText holds the plain URL, while the stored avatar is the encrypted form of the
            // same URL.
            AppGlobals.statusText = String.valueOf(downloadUri);
            data.put("avatar", activity.cipher.encrypt(String.valueOf(downloadUri)));
            activity.groupsRef.e(uid).a(data).a(new AvatarSaveSuccessListener(this)).a(new AvatarSaveFailListener(this));
        }
    }
}
