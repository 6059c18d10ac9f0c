/*
 * Continuation that turns a finished com.google.firebase.storage.K.a_2 task into the Task<Uri>
 * returned by storageRef.b().
 */
package ar.welnorix.plax.chat;

import android.net.Uri;

class AvatarUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {
    final GroupEditDialog activity;
    final com.google.firebase.storage.k_2 storageRef;

    AvatarUrlContinuation(GroupEditDialog dialog, com.google.firebase.storage.k_2 ref) {
        activity = dialog;
        storageRef = ref;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws Exception {
        // Rethrowing makes the chained task fail with the same exception, so storageRef.b() is
        // reached only after a success.
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return storageRef.b();
    }
}
