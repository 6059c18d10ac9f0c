/*
 * Receives the Dexter result for the storage and wake-lock request made by
 * StoragePermissionClickListener. A rationale callback simply continues the request without
 * explaining anything to the user. When every permission is granted, it starts VideoA with the
 * message ids, media URL and duration from the click listener's message, plus the avatar and name
 * from AppGlobals. Any denial shows the acc_per toast instead.
 */
package ar.welnorix.plax.holders;

import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;
import ar.welnorix.plax.mediachat.VideoA;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class VideoPermissionListener implements MultiplePermissionsListener {
    final StoragePermissionClickListener clickListener;

    VideoPermissionListener(StoragePermissionClickListener storagePermissionClickListener) {
        this.clickListener = storagePermissionClickListener;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token lets the system prompt appear again instead of leaving the request
        // pending.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // All three permissions must be granted; a single denial falls through to the toast.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            Intent intent = new Intent(AppGlobals.appContext, VideoA.class);
            intent.putExtra("Mid", this.clickListener.message.getMessageId());
            intent.putExtra("ava", AppGlobals.chatAvatar);
            intent.putExtra("name", AppGlobals.chatName);
            // Both the URL and the duration are read through getMedia(), so the message must carry
            // media.
            intent.putExtra("url", this.clickListener.message.getMedia().getFileUrl());
            intent.putExtra("from", this.clickListener.message.getId());
            intent.putExtra("duration", this.clickListener.message.getMedia().getDuration());
            // The flag is set because the start goes through AppGlobals.appContext rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppGlobals.appContext.startActivity(intent);
            return;
        }
        Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
    }
}
