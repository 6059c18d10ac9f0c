package ar.welnorix.plax.Groups;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * This sits between the upload and the URL lookup in the media upload chain.
 */
class GroupUploadUrlContinuation implements c.e.b.a.f.c_2<UploadTask.TaskSnapshot, c.e.b.a.f.k_2<Uri>> {
    final Group group;
    final StorageReference task;

    GroupUploadUrlContinuation(Group group, StorageReference task) {
        this.group = group;
        this.task = task;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<UploadTask.TaskSnapshot> task1) throws Exception {
        // The failure is rethrown, so the chained task ends with it and task.b() is never called.
        if (!task1.e()) {
            throw task1.a();
        }

        return task.b();
    }
}
