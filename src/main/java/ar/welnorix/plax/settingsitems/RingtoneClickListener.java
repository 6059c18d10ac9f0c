/*
 * Click handler on CallsSetting that asks Dexter for external storage write and read permissions.
 * RingtonePermissionListener gets the outcome and either shows the l_2 dialog or toasts.
 */
package ar.welnorix.plax.settingsitems;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class RingtoneClickListener implements View.OnClickListener {
    final CallsSetting owner;

    RingtoneClickListener(CallsSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        Dexter.withActivity(owner)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new RingtonePermissionListener(this)).check();

    }
}
