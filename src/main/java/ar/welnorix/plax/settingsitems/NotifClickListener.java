/*
 * Click handler on NotifSetting that asks Dexter for external storage write and read permissions.
 * NotifPermissionListener gets the outcome and either shows the l_2 dialog or toasts.
 */
package ar.welnorix.plax.settingsitems;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class NotifClickListener implements View.OnClickListener {
    final NotifSetting owner;

    NotifClickListener(NotifSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(owner)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new NotifPermissionListener(this)).check();
    }
}
