package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class UploadUrlContinuation3 implements c.e.b.a.f.c_2<UploadTask.TaskSnapshot, c.e.b.a.f.k_2<Uri>> {
    final Chat chat;
    final StorageReference reference;

    UploadUrlContinuation3(Chat chat, StorageReference reference) {
        this.chat = chat;
        this.reference = reference;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<UploadTask.TaskSnapshot> task) throws Exception {
        // When task.e() is true, a getDownloadUrl() request is chained on the same reference.
        // Otherwise task.a() is rethrown, ending this stage with it.
        if (task.e()) {
            return this.reference.getDownloadUrl();
        }
        throw task.a();
    }
}
