package ar.welnorix.plax;

import android.net.Uri;

class UploadUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {
    final Chat chat;
    final com.google.firebase.storage.k_2 fileRef;

    UploadUrlContinuation(Chat chat, com.google.firebase.storage.k_2 fileRef) {
        this.chat = chat;
        this.fileRef = fileRef;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
        // Only when task.e() holds is fileRef.b() chained; otherwise the value of task.a() is
        // thrown, failing the chain.
        if (task.e()) {
            return this.fileRef.b();
        }
        throw task.a();
    }
}
