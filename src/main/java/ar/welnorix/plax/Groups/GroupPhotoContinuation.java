/*
 * Chains a finished photo upload into a lookup of photoRef's download url. If the upload failed,
 * its exception is rethrown so the chained task fails with that cause and never queries the url.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class GroupPhotoContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
  final Group group;
  
  final StorageReference photoRef;
  
  GroupPhotoContinuation(Group group, StorageReference photoRef) {
    this.group=group;
    this.photoRef=photoRef;
  }
  
  @Override
  public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
    if (task.isSuccessful())
      return photoRef.getDownloadUrl(); 
    throw task.getException();
  }
}
