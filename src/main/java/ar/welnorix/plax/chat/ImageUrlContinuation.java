package ar.welnorix.plax.chat;

import android.net.Uri;

class ImageUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {
    final MediaUploader outer;
    final com.google.firebase.storage.k_2 storageRef;

    ImageUrlContinuation(MediaUploader uploader, com.google.firebase.storage.k_2 ref) {
        outer = uploader;
        storageRef = ref;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (!task.e()) {
            throw task.a();
        }
        return storageRef.b();
    }
}
