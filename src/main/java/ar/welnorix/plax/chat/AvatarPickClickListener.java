/*
 * Click handler that either asks for camera and storage permissions or configures the
 * com.theartofdev.edmodo.cropper builder and passes it the host activity.
 */
package ar.welnorix.plax.chat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImageView;

class AvatarPickClickListener implements View.OnClickListener {
    final GroupEditDialog activity;

    AvatarPickClickListener(GroupEditDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Start picker to get image for cropping and then use the image in cropping activity.
        if (ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request runs only when none of the three permissions is granted, and code 801 is
            // the value the activity's permission result callback receives to tell this request
            // apart from others.
            ActivityCompat.requestPermissions(activity.activity, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
        } else {
            // The builder gets fixed arguments: CropImageView.c_2.ON, then 400 by 400, then 1 to
            // 1, and last the host activity from activity.activity.
            com.theartofdev.edmodo.cropper.e_2.a_2 initBuild = com.theartofdev.edmodo.cropper.e_2.a();
            initBuild.a(CropImageView.c_2.ON);
            initBuild.b(400, 400);
            initBuild.a(1, 1);
            initBuild.a(activity.activity);
        }
    }
}
