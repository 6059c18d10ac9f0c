/*
 * Handles a tap on a file message. onClick asks Dexter, through the shared storyActivity, for
 * storage read and write access and passes itself to FileDownloadPermissionListener. That listener
 * reads holder and message back from this object to decide on the download and stores the file
 * name on the holder.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import chat.model.MessageImpl;

import static ar.welnorix.plax.global.AppGlobals.storyActivity;

class DownloadClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    DownloadClickListener(MessageViewHolder holder, MessageImpl messageImpl) {
        this.holder = holder;
        this.message = messageImpl;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(storyActivity)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new FileDownloadPermissionListener(this))
                .check();

    }
}
