package ar.welnorix.plax;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

class AvatarUploadContinuation implements c.e.b.a.f.c_2<UploadTask.TaskSnapshot, c.e.b.a.f.k_2<Uri>> {
    final VideoThumbUploadSuccessListener parent;
    final StorageReference reference;

    AvatarUploadContinuation(VideoThumbUploadSuccessListener videoThumbUploadSuccessListener, StorageReference reference) {
        this.parent = videoThumbUploadSuccessListener;
        this.reference = reference;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<UploadTask.TaskSnapshot> task) throws Exception {
        // When task.e() is true, the next stage gets a getDownloadUrl() request on the same
        // reference. Otherwise task.a() is rethrown.
        if (task.e()) {
            return this.reference.getDownloadUrl();
        }
        throw task.a();
    }
}
