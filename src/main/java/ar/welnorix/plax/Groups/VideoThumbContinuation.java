/*
 * Links a finished thumbnail upload to a download-url request on thumbRef. A failed upload
 * rethrows its exception, so the chained task fails with it and the url is never fetched.
 */
package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class VideoThumbContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
  /**
   * Gives the continuation access to the listener that started the thumbnail upload.
   */
  final VideoThumbUploadListener listener;
  
  final StorageReference thumbRef;
  
  VideoThumbContinuation(VideoThumbUploadListener listener, StorageReference thumbRef) {
    this.listener=listener;
    this.thumbRef=thumbRef;
  }
  
  @Override
  public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
    if (task.isSuccessful())
      return thumbRef.getDownloadUrl(); 
    throw task.getException();
  }
}
