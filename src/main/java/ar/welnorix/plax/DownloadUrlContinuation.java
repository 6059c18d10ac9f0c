package ar.welnorix.plax;

import android.net.Uri;

import c.e.b.a.f.c_2;
import c.e.b.a.f.k_2;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Chains the finished upload to the request built by storageRef.b().
 */
class DownloadUrlContinuation implements c_2<UploadTask.TaskSnapshot, k_2<Uri>> {
  final FileUploadPermissionListener permissionListener;
  final StorageReference storageRef;
  DownloadUrlContinuation(FileUploadPermissionListener permissionListener, StorageReference storageRef) { this.permissionListener = permissionListener; this.storageRef = storageRef; }
    @Override
    public k_2<Uri> a(k_2<UploadTask.TaskSnapshot> task) throws Exception {
        // When task.e() is false, task.a() is thrown. The chained task then fails with it, and
        // storageRef.b() is never called.
        if (!task.e()) {
            throw task.a();
        }
        // Continue with the task to get the download URL
        return storageRef.b();
    }
}
