/*
 * Chains a storage task to a follow-up. A failed first task rethrows its exception so the chained
 * task fails with it, and a successful one returns the task from storage.b().
 */
package ar.welnorix.plax;

import android.net.Uri;

class ChatDownloadUrlContinuation implements com.google.android.gms.tasks.Continuation<com.google.firebase.storage.K.a_2, com.google.android.gms.tasks.Task<Uri>> {
  final Chat chat;
  final com.google.firebase.storage.k_2 storage;

  ChatDownloadUrlContinuation(Chat chat0, com.google.firebase.storage.k_2 storage0) {
    chat = chat0;
    storage = storage0;
  }

  @Override
  public com.google.android.gms.tasks.Task<Uri> then(com.google.android.gms.tasks.Task<com.google.firebase.storage.K.a_2> task) throws Exception {
    if(!task.isSuccessful()) {
      throw task.getException();
    }
    return storage.b();
  }
}
