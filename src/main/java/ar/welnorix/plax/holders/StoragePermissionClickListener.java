/*
 * On tap, asks Dexter on AppGlobals.storyActivity for read and write external storage and
 * wake-lock permissions. VideoPermissionListener receives this listener and reads its message
 * field to open the video screen once every permission is granted.
 */
package ar.welnorix.plax.holders;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

import chat.model.MessageImpl;

class StoragePermissionClickListener implements View.OnClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    StoragePermissionClickListener(MediaMessageHolder mediaMessageHolder, MessageImpl message) {
        this.holder = mediaMessageHolder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // All three permissions are checked together as one multi-permission request.
        Dexter.withActivity(AppGlobals.storyActivity).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE","android.permission.WAKE_LOCK",})
                .withListener(new VideoPermissionListener(this)).check();
    }
}
