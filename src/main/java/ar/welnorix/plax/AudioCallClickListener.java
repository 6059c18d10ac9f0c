package ar.welnorix.plax;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class AudioCallClickListener implements View.OnClickListener {
    final Profile profile;

    AudioCallClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Permissions are requested through AppGlobals.logoutActivity, not this Profile.
        // AudioCallPermissionListener starts the call only if all four are granted.
        Dexter.withActivity(AppGlobals.logoutActivity)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new AudioCallPermissionListener(this)).check();
    }
}
