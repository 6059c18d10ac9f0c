/*
 * Turns a finished storage upload into a download-URL request. On success then() returns the
 * reference's getDownloadUrl task, so the next step in the chain receives the Uri. On failure it
 * rethrows the upload's exception, so the chained task fails with the same cause instead of asking
 * for a URL.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class AvatarUploadContinuation implements com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, com.google.android.gms.tasks.Task<Uri>> {
    final VideoThumbUploadSuccessListener parent;
    final StorageReference reference;

    AvatarUploadContinuation(VideoThumbUploadSuccessListener videoThumbUploadSuccessListener, StorageReference reference) {
        this.parent = videoThumbUploadSuccessListener;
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
