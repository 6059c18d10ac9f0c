package ar.welnorix.plax.mediachat;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

/**
 * Shows a remote image once storage access is granted (it is cached under Pictures/<app name>);
 * a denial closes the progress dialog and shows acc_per.
 */
class ImagePermissionListener implements MultiplePermissionsListener {
    final Photoa photo;

    ImagePermissionListener(Photoa photo) {
        this.photo = photo;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            photo.loadImage();
        } else {
            photo.progressDialog.dismiss();
            Toast.makeText(photo, photo.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
