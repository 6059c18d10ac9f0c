/*
 * Continuation that replaces a finished task with the Uri task returned by storageRef.b(), so a
 * chain can move from the first task to the second.
 */
package ar.welnorix.plax;

import android.net.Uri;

class AvatarUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {
    final EditProfile profile;
    final com.google.firebase.storage.k_2 storageRef;

    AvatarUrlContinuation(EditProfile editProfile, com.google.firebase.storage.k_2 avatarRef) {
        this.profile = editProfile;
        this.storageRef = avatarRef;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (task.isSuccessful()) {
            return this.storageRef.b();
        }
        // Rethrowing makes the continued task fail with the same exception, and storageRef.b() is
        // never called.
        throw task.getException();
    }
}
