package ar.welnorix.plax.chat;

import android.net.Uri;

import c.e.b.a.f.c_2;
import c.e.b.a.f.k_2;

class UploadContinuation implements c_2<com.google.firebase.storage.K.a_2, k_2<Uri>> {
    final MediaUploader outer;
    final com.google.firebase.storage.k_2 storageRef;
    UploadContinuation(MediaUploader outer, com.google.firebase.storage.k_2 storageRef) {
        this.outer=outer;
        this.storageRef = storageRef;
    }
    // Resolves the download URL once the upload has succeeded.
    @Override
    public k_2<Uri> a(k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (task.e()) {
            return storageRef.b();
        } else {
            throw task.a();
        }
    }
}
