package ar.welnorix.plax;

import android.net.Uri;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

/**
 * Receives the uploaded avatar's download URL and stores it as the profile's "avatar" field.
 */
class AvatarUrlListener implements e_2<Uri> {
    final MainActivity activity;

    AvatarUrlListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k_2<Uri> task) {
        if (task.e()) {
            Uri uri = task.b();

            Map<String, Object> imageData = new HashMap<>();
            imageData.put("avatar", String.valueOf(uri));
            activity.profileRef
                    .e(activity.auth.a().u())
                    .a(imageData)
                    .a(new AvatarUploadListener2(this, uri, imageData))
                    .a(new DismissFailureListener(this));

        } else {
            // Without a URL nothing is written; the dialog closes and the failure toast shows.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.image_fail, Toast.LENGTH_SHORT).show();

        }
    }
}
