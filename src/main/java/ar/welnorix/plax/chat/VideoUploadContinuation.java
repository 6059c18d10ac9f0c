/*
 * Continuation used by VideoUploadListener after the thumbnail upload: success yields the task
 * from storageRef.b(), whose Uri VideoSendListener stores under "thumb". A failure rethrows, so
 * the chained task fails and VideoSendListener, which checks isSuccessful, sends nothing.
 */
package ar.welnorix.plax.chat;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

class VideoUploadContinuation implements Continuation<com.google.firebase.storage.K.a_2, Task<Uri>>{
    final VideoUploadListener outer;
    final com.google.firebase.storage.k_2 storageRef;
    VideoUploadContinuation(VideoUploadListener outer, com.google.firebase.storage.k_2 storageRef) {
        this.outer=outer;
        this.storageRef = storageRef;
    }
    // Resolves the thumbnail's download URL once the upload has succeeded.
    @Override
    public Task<Uri> then(Task<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (task.isSuccessful()) {
            return storageRef.b();
        } else {
            throw task.getException();
        }
    }
}
