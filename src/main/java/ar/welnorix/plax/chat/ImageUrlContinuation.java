/*
 * Second step of an image or sticker upload. A failed transfer's exception is rethrown so the
 * chained task fails and ImageMessageListener sends nothing; on success it yields the Uri task
 * from storageRef.b().
 */
package ar.welnorix.plax.chat;

import android.net.Uri;

class ImageUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {
    final MediaUploader outer;
    final com.google.firebase.storage.k_2 storageRef;

    ImageUrlContinuation(MediaUploader uploader, com.google.firebase.storage.k_2 ref) {
        outer = uploader;
        storageRef = ref;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return storageRef.b();
    }
}
