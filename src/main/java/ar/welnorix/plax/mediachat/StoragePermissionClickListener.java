/*
 * On click, asks Dexter for read and write external storage and wake-lock permissions on behalf of
 * the video activity. The result goes to a ShareVideoPermissionListener built from this click
 * listener, which holds the VideoA reference.
 */
package ar.welnorix.plax.mediachat;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class StoragePermissionClickListener implements View.OnClickListener {

    final VideoA videoActivity;

    StoragePermissionClickListener(VideoA videoActivity) {
        this.videoActivity=videoActivity;
    }

    @Override
    public void onClick(View v) {
        Dexter.withActivity(videoActivity)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WAKE_LOCK)
                .withListener(new ShareVideoPermissionListener(this)).check();
    }

}
