/*
 * Turns a finished image upload into a request for that file's download url, so the next listener
 * receives a Uri. A failed upload rethrows its own exception, which fails the chained task instead
 * of asking for a url.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class GroupImageContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
  final Group group;
  
  final StorageReference imageRef;
  
  GroupImageContinuation(Group group, StorageReference imageRef) {
    this.group=group;
    this.imageRef=imageRef;
  }
  
  @Override
  public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
    if (task.isSuccessful())
      return imageRef.getDownloadUrl(); 
    throw task.getException();
  }
}
