/*
 * Chains the avatar upload to a request for the stored file's download URL. If the upload task
 * failed, its exception is rethrown so the chained task fails as well. Otherwise the task that
 * fetches the URL for storageRef is returned.
 */
package ar.welnorix.plax.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class AvatarUploadContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    final SaveProfileClickListener outer;
    final StorageReference storageRef;
    AvatarUploadContinuation(SaveProfileClickListener owner, StorageReference storageRef) {
        super();
        this.outer = owner;
        this.storageRef = storageRef;
    }

    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {

        if (!task.isSuccessful()) {

            throw task.getException();
        }
        return this.storageRef.getDownloadUrl();
    }
}
