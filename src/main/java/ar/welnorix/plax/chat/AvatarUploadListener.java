package ar.welnorix.plax.chat;

import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import java.util.Map;

class AvatarUploadListener implements com.google.android.gms.tasks.OnCompleteListener<Uri> {
    final GroupEditDialog activity;
    final Map data;
    final String uid;

    AvatarUploadListener(GroupEditDialog dialog, Map values, String id) {
        activity = dialog;
        data = values;
        uid = id;
    }

    /**
     * Saves the avatar when the download URL task succeeded. On failure the save failure handler is run.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri downloadUri = task.getResult();
            // chatAvatar holds the plain URL, while the stored avatar is the encrypted form of the
            // same URL.
            AppGlobals.chatAvatar = String.valueOf(downloadUri);
            data.put("avatar", activity.cipher.encrypt(String.valueOf(downloadUri)));
            activity.groupsRef.e(uid).a(data).addOnSuccessListener(new AvatarSaveSuccessListener(this)).addOnFailureListener(new AvatarSaveFailListener(this));
        } else {
            Exception error = task.getException();
            new AvatarSaveFailListener(this).onFailure(error != null ? error : new Exception("Avatar upload failed"));
        }
    }
}
