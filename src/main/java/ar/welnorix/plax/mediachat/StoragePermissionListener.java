/*
 * Receives the outcome of the permission check started by StoragePermissionRequester and either
 * starts the video download on the requester's activity or shows a toast when any permission is
 * refused.
 */
package ar.welnorix.plax.mediachat;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class StoragePermissionListener implements MultiplePermissionsListener {

    final StoragePermissionRequester clickListener;

    StoragePermissionListener(StoragePermissionRequester clickListener) {

        this.clickListener = clickListener;

    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if(report.areAllPermissionsGranted()) {
            // Runs only when every requested permission was granted; a partial grant falls through
            // to the toast.
            this.clickListener.activity.downloadVideo();
        } else {
            Toast.makeText(clickListener.activity,clickListener.activity.getString(R.string.acc_per),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Resumes the request at once, with no rationale shown.
        token.continuePermissionRequest();
    }
}
