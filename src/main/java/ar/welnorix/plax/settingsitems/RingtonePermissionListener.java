/*
 * Dexter listener for RingtoneClickListener. The rationale callback just continues the request.
 * When every permission is granted, onPermissionsChecked configures an l_2 dialog titled
 * choose_ring with a defaultt entry and passes it CallsSetting's support FragmentManager;
 * otherwise it toasts acc_per.
 */
package ar.welnorix.plax.settingsitems;

import android.media.RingtoneManager;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

import u.a.a.l_2;

class RingtonePermissionListener implements MultiplePermissionsListener {
    final RingtoneClickListener owner;

    RingtonePermissionListener(RingtoneClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {

            l_2 dialog = new l_2();
            dialog.a(owner.owner.getString(R.string.choose_ring));
            dialog.a(0);
            dialog.f();
            dialog.e();
            // The defaultt entry carries the device's current default ringtone URI from
            // RingtoneManager, read at the moment the permissions come back granted.
            dialog.a(owner.owner.getString(R.string.defaultt), RingtoneManager.getActualDefaultRingtoneUri(owner.owner, RingtoneManager.TYPE_RINGTONE));
            dialog.c();
            dialog.a();
            dialog.a(owner.owner.getSupportFragmentManager());

        } else {

            // Any denial, of even one of the two permissions, ends here with no dialog.
            Toast.makeText(owner.owner, owner.owner.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token, rather than cancelling it, keeps the request alive so the system
        // prompt appears.
        permissionToken.continuePermissionRequest();
    }
}
