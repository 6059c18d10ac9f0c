/*
 * Starts the permission request for an outgoing video call from a profile, and hands the result to
 * ProfileVideoCallPermissionListener.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

/**
 * Holds the Profile so the permission listener can reach its call button, auth and userId.
 */
class ProfileVideoCallClickListener implements View.OnClickListener {
    final Profile profile;

    ProfileVideoCallClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Requests permissions through AppGlobals.logoutActivity, not this Profile.
        // ProfileVideoCallPermissionListener starts the call only when all four are granted.
        Dexter.withActivity(AppGlobals.logoutActivity)
                .withPermissions(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new ProfileVideoCallPermissionListener(this)).check();
    }
}
