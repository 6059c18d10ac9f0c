package ar.welnorix.plax.story;

import android.net.Uri;

/**
 * Runs between upload and link lookup, so the link is requested only after the bytes are stored.
 */
class UploadUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {

    final ImageSaveListener outer;

    final com.google.firebase.storage.k_2 uploadTask;

    UploadUrlContinuation(ImageSaveListener outer, com.google.firebase.storage.k_2 uploadTask) {

        this.outer = outer;

        this.uploadTask = uploadTask;

    }


    // Rethrows a failed upload, otherwise asks the stored file for its link.
    @Override

    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws java.lang.Exception {

        if (!task.e()) {

            // Rethrowing fails the chained task, so the next listener sees a failure.
            throw task.a();

        }

        return uploadTask.b();

    }

}
