/*
 * Dexter listener for NotifClickListener. The rationale callback just continues the request. When
 * every permission is granted, onPermissionsChecked configures an l_2 dialog with the chos_noti
 * title and passes it NotifSetting's support FragmentManager; otherwise it toasts acc_per.
 */
package ar.welnorix.plax.settingsitems;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

import u.a.a.l_2;

class NotifPermissionListener implements MultiplePermissionsListener {
    final NotifClickListener owner;

    NotifPermissionListener(NotifClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A single denied permission is enough to reach the toast branch.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {

            l_2 dialog = new l_2();
            dialog.a(owner.owner.getString(R.string.chos_noti));
            dialog.a(5);
            dialog.d();
            dialog.a();
            dialog.c();

            // owner.owner is the NotifSetting that created NotifClickListener, so its
            // FragmentManager receives the dialog.
            dialog.a(owner.owner.getSupportFragmentManager());

        } else {

            Toast.makeText(owner.owner, owner.owner.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing without an explanation lets Dexter move on to the system prompt.
        permissionToken.continuePermissionRequest();
    }
}
