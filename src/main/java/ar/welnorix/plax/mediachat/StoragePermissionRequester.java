/*
 * Click handler that asks Dexter for storage and wake-lock permissions and hands the result to a
 * StoragePermissionListener bound back to this requester's activity.
 */
package ar.welnorix.plax.mediachat;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class StoragePermissionRequester implements View.OnClickListener {


    final VideoA activity;

    StoragePermissionRequester(VideoA activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // All three are requested together, so one refusal blocks the download.
        Dexter.withActivity(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.WAKE_LOCK)
                .withListener(new StoragePermissionListener(this)).check();
    }


}
