/*
 * Dexter listener for CropClickListener. Dexter may call onPermissionRationaleShouldBeShown, which
 * just continues the request, and then onPermissionsChecked. That either runs the e_2 builder
 * chain with CropClickListener's owner activity or toasts acc_per.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.e_2;

import java.util.List;

class CropPermissionListener implements MultiplePermissionsListener {
    final CropClickListener owner;

    CropPermissionListener(CropClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request stays pending until the token is continued or cancelled. Continuing here
        // skips any explanation and goes straight to the system prompt.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // Every requested permission must be granted; a single denial leads to the toast.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            e_2.a_2 cropImage = e_2.a();
            cropImage.a(CropImageView.c_2.ON);
            cropImage.a(owner.owner);
        } else {

            Toast.makeText(owner.owner, owner.owner.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();

        }
    }
}
