package ar.welnorix.plax.chat;

import android.net.Uri;

class AvatarUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {
    final GroupEditDialog activity;
    final com.google.firebase.storage.k_2 storageRef;

    AvatarUrlContinuation(GroupEditDialog dialog, com.google.firebase.storage.k_2 ref) {
        activity = dialog;
        storageRef = ref;
    }

    /**
     * Rethrowing the upload failure makes the chained task fail. On success, the download URL is
     * requested from storageRef.
     */
    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (!task.e()) {
            throw task.a();
        }
        return storageRef.b();
    }
}
