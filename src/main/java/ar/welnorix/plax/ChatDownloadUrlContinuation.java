package ar.welnorix.plax;

import android.net.Uri;

class ChatDownloadUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {
  final Chat chat;
  final com.google.firebase.storage.k_2 storage;

  ChatDownloadUrlContinuation(Chat chat0, com.google.firebase.storage.k_2 storage0) {
    chat = chat0;
    storage = storage0;
  }

  @Override
  public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
    // A failed upload rethrows its exception, so the chained task fails. Otherwise the
    // continuation returns storage.b().
    if(!task.e()) {
      throw task.a();
    }
    return storage.b();
  }
}
