/*
 * Dexter permission callback for the add-user screen. When every requested permission is granted,
 * it clears AppGlobals.activeChats if the network is up and then calls openContacts on the
 * AddUserGroup it was built with. Otherwise it shows a short toast.
 */
package ar.welnorix.plax.Groups;

import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class AddUserPermissionListener implements MultiplePermissionsListener {
    final AddUserGroup group;

    AddUserPermissionListener(AddUserGroup group) {
        this.group = group;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the pending request with no custom rationale step in between.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Without a network the existing activeChats list is kept, and openContacts still
            // runs.
            if (AppGlobals.isNetworkAvailable(group)) {
                AppGlobals.activeChats.clear();
            }

            group.openContacts();
        } else {
            Toast.makeText(group, group.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
        }
    }
}
