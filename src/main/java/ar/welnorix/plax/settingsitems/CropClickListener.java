/*
 * Starts the chat wallpaper pick from ChatSettings by first asking for storage access.
 */
package ar.welnorix.plax.settingsitems;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * The wallpaper row: asks for storage, then CropPermissionListener opens the cropper.
 */
class CropClickListener implements View.OnClickListener {
    final ChatSettings owner;

    CropClickListener(ChatSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Both storage permissions are requested in one check, and CropPermissionListener gets the
        // combined result.
        Dexter.withActivity(owner).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CropPermissionListener(this)).check();
    }
}
