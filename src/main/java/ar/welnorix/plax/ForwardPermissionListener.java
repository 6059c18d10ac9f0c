/*
 * Handles the permission result for Forward. A rationale request always continues without showing
 * an explanation. If every permission is granted, AppGlobals.activeChats is cleared only when the
 * network is available, and forward.loadChats runs either way. Any denial shows a short toast
 * instead.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class ForwardPermissionListener implements MultiplePermissionsListener {
    final Forward forward;

    ForwardPermissionListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {

            // Offline, the existing activeChats stay in place when loadChats runs.
            if (AppGlobals.isNetworkAvailable(forward)) {
                AppGlobals.activeChats.clear();
            }
            forward.loadChats();

        } else {
            Toast.makeText(forward, forward.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
