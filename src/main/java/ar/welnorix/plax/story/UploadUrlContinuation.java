/*
 * Links the PNG upload to the next step: the task returned here replaces the upload result, so
 * StoryUrlListener receives a Uri task.
 */
package ar.welnorix.plax.story;

import android.net.Uri;

class UploadUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {

    final ImageSaveListener outer;

    final com.google.firebase.storage.k_2 uploadTask;

    UploadUrlContinuation(ImageSaveListener outer, com.google.firebase.storage.k_2 uploadTask) {

        this.outer = outer;

        this.uploadTask = uploadTask;

    }


    // Rethrows a failed upload, otherwise asks the stored file for its link.
    @Override

    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws java.lang.Exception {

        if (!task.isSuccessful()) {

            // Throwing makes the chained task fail with this same exception, which
            // StoryUrlListener then sees as an unsuccessful task.
            throw task.getException();

        }

        return uploadTask.b();

    }

}
