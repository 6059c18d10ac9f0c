/*
 * Handles the result of a multi-permission request for the Invite screen. When every permission is
 * granted it refreshes the screen's list; otherwise it shows a short toast.
 */
package ar.welnorix.plax;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

import ar.welnorix.plax.global.AppGlobals;

class InvitePermissionsListener implements MultiplePermissionsListener {
    final Invite invite;

    InvitePermissionsListener(Invite invite) {
        this.invite = invite;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // The users list is emptied only when the network is up, but refreshOnUi still runs
            // offline, so the existing entries stay on screen.
            if(AppGlobals.isNetworkAvailable(invite)) {
                invite.users.clear();
            }
            invite. refreshOnUi();
        } else {
            Toast permit = Toast.makeText(invite, invite.getString(R.string.acc_per), Toast.LENGTH_SHORT);
            permit.show();
        }
    }
    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing the request lets the system prompt appear without first showing an
        // explanation.
        token.continuePermissionRequest();
    }
}
