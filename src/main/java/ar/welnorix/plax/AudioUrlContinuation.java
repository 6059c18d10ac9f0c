/*
 * Chains a finished upload to a download-URL request on the same storage reference. A failed
 * upload rethrows its own exception, so the chained task fails with that cause.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class AudioUrlContinuation implements com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, com.google.android.gms.tasks.Task<Uri>> {
    final Chat chat;
    final StorageReference reference;

    AudioUrlContinuation(Chat chat, StorageReference reference) {
        this.chat = chat;
        this.reference = reference;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<UploadTask.TaskSnapshot> task) throws Exception {
        if (task.isSuccessful()) {
            return this.reference.getDownloadUrl();
        }
        throw task.getException();
    }
}
