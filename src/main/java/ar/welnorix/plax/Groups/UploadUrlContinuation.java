/*
 * Continuation in the file-share upload chain. A failed upload has its exception rethrown, so
 * FileUploadCompleteListener sends nothing. A successful one yields the Task<Uri> from b() on the
 * stored StorageReference.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class UploadUrlContinuation implements com.google.android.gms.tasks.Continuation<UploadTask.TaskSnapshot, com.google.android.gms.tasks.Task<Uri>> {
    /**
     * Held for the chain but never read in then.
     */
    final FileSharePermissionListener owner;
    final StorageReference task;

    UploadUrlContinuation(FileSharePermissionListener owner, StorageReference task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<UploadTask.TaskSnapshot> task1) throws Exception {
        if (!task1.isSuccessful()) {
            throw task1.getException();
        }

        return task.b();
    }
}
