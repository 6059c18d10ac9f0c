package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import c.e.b.a.f.c_2;
import c.e.b.a.f.k_2;

class UploadUrlContinuation2 implements c_2<com.google.firebase.storage.K.a_2, k_2<Uri>> {
    private final com.google.firebase.storage.k_2 task;
    private final MainActivity activity;

    UploadUrlContinuation2(MainActivity activity, com.google.firebase.storage.k_2 task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public k_2<Uri> a(k_2<com.google.firebase.storage.K.a_2> uploadTask) throws Exception {
        // A failed upload closes the dialog and rethrows its exception, so the chained URL task
        // fails too.
        if (!uploadTask.e()) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.image_fail, Toast.LENGTH_SHORT).show();
            throw uploadTask.a();
        }
        // Only after a successful upload does task.b() become the next task.
        return (task.b());
    }
}
