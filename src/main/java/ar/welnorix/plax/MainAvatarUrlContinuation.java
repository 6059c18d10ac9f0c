/*
 * Chains a storage upload for MainActivity to the next task. A failed upload closes the progress
 * dialog, shows the image-failure toast and rethrows its exception, so the whole chain fails. A
 * successful upload returns task.b() as the next task.
 */
package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

class MainAvatarUrlContinuation implements Continuation<com.google.firebase.storage.K.a_2, Task<Uri>> {
    private final com.google.firebase.storage.k_2 task;
    private final MainActivity activity;

    MainAvatarUrlContinuation(MainActivity activity, com.google.firebase.storage.k_2 task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public Task<Uri> then(Task<com.google.firebase.storage.K.a_2> uploadTask) throws Exception {
        if (!uploadTask.isSuccessful()) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.image_fail, Toast.LENGTH_SHORT).show();
            throw uploadTask.getException();
        }
        return (task.b());
    }
}
