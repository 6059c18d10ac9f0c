/*
 * Closes the attachment dialog, flags a picker as open and asks Dexter for coarse and fine
 * location permissions. The outcome goes to LocationPermissionListener, which reaches the group
 * through this listener.
 */
package ar.welnorix.plax.Groups;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class LocationPermissionClickListener implements View.OnClickListener {

    final Group group;

    LocationPermissionClickListener(Group group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        group.dialog.dismiss();
        group.pickerOpen = true;
        Dexter.withActivity(group)
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).withListener(new LocationPermissionListener(this)).check();
    }

}
