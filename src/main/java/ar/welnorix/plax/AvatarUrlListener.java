/*
 * Handles the finished task that yields an upload URI. On success the URI text goes into a
 * one-entry map under "avatar", which is passed to a(...) on profileRef.e(...) keyed by
 * auth.a().u(). AvatarPropagationListener takes the completion, along with the uri and the same
 * map, and DismissFailureListener takes the failure. On a failed task the progress dialog is
 * closed and an image_fail toast is shown.
 */
package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class AvatarUrlListener implements OnCompleteListener<Uri> {
    final MainActivity activity;

    AvatarUrlListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();

            Map<String, Object> imageData = new HashMap<>();
            // String.valueOf turns a null result into the text "null" rather than throwing, so
            // that text would go into the map.
            imageData.put("avatar", String.valueOf(uri));
            activity.profileRef
                    .e(activity.auth.a().u())
                    .a(imageData)
                    .addOnCompleteListener(new AvatarPropagationListener(this, uri, imageData))
                    .addOnFailureListener(new DismissFailureListener(this));

        } else {
            // No further listener is attached on this branch, so the dialog is closed here.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.image_fail, Toast.LENGTH_SHORT).show();

        }
    }
}
