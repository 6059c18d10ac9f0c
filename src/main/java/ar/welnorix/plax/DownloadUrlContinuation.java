/*
 * Continuation placed after a Storage upload task. A failed upload rethrows its exception, so the
 * chained task fails with it. A successful one returns storageRef.b(), and that task's outcome is
 * what UploadUrlListener receives.
 */
package ar.welnorix.plax;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class DownloadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
  final FileUploadPermissionListener permissionListener;
  final StorageReference storageRef;
  DownloadUrlContinuation(FileUploadPermissionListener permissionListener, StorageReference storageRef) { this.permissionListener = permissionListener; this.storageRef = storageRef; }
    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        // Continue with the task to get the download URL
        return storageRef.b();
    }
}
