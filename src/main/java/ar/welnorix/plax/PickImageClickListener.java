/*
 * Lets the user pick and crop an image for MainActivity. On click it checks the camera and storage
 * permissions, requesting them with code 801 when none is granted, and otherwise opens the
 * CropImage activity with guidelines on.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

class PickImageClickListener implements View.OnClickListener {
    final MainActivity activity;

    PickImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The three checks are joined with &&, so permissions are requested only when all three
        // are missing; if any one is granted, the cropper opens.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The outcome reaches the activity's onRequestPermissionsResult with request code 801;
            // this branch does not open the cropper.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
        } else {
            CropImage.ActivityBuilder builder = CropImage.a();
            builder.setGuidelines(CropImageView.Guidelines.ON);
            builder.b(400, 400);
            builder.a(1, 1);
            builder.a(activity);

        }
    }
}
