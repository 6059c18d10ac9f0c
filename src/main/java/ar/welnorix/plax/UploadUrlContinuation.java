/*
 * Continuation chained after a storage upload task. On success it returns the Task<Uri> from
 * fileRef.b(), which feeds the next step; on failure it rethrows the task's exception, so the
 * chained task fails with it.
 */
package ar.welnorix.plax;

import android.net.Uri;

class UploadUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {
    final Chat chat;
    final com.google.firebase.storage.k_2 fileRef;

    UploadUrlContinuation(Chat chat, com.google.firebase.storage.k_2 fileRef) {
        this.chat = chat;
        this.fileRef = fileRef;
    }

    @Override
    public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws Exception {
        if (task.isSuccessful()) {
            return this.fileRef.b();
        }
        throw task.getException();
    }
}
