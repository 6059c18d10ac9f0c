package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

import chat.model.MessageImpl;

import static ar.welnorix.plax.global.AppGlobals.storyActivity;

/**
 * Tap handler for a video message. It requests storage and WAKE_LOCK, and OutgoingVideoPermissionListener
 * opens the player only if all are granted.
 */
class VideoClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    VideoClickListener(MessageViewHolder messageViewHolder, MessageImpl messageImpl) {
        this.holder = messageViewHolder;
        this.message = messageImpl;

    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(storyActivity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK)
                .withListener(new OutgoingVideoPermissionListener(this))
                .check();
    }

}
