/*
 * Handles the result of a multi-permission request made from DataSet. When every permission is
 * granted it opens the image cropper with guidelines on. Otherwise it shows a short toast. A
 * rationale callback continues the request at once, without showing any explanation.
 */
package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;

class CropPermissionListener implements MultiplePermissionsListener {

    final DataSet owner;
    CropPermissionListener(DataSet owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            CropImage.ActivityBuilder builder = CropImage.activity();
            builder.setGuidelines(CropImageView.Guidelines.ON);
            builder.b(400,400);
            builder.a(1, 1);
            // Starting from DataSet makes the cropper return its result to that activity.
            builder.start(this.owner);
        }
        else {
            Toast.makeText(this.owner, this.owner.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
