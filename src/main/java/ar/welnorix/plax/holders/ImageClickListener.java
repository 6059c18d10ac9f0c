/*
 * Click handler for an outgoing image message. When the quoted text lacks ".png", it asks Dexter,
 * from AppGlobals.homeActivity, for read storage, write storage and wake-lock permissions, and
 * passes the result to an OutcomingPhotoPermissionListener built around this listener.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.karumi.dexter.Dexter;

class ImageClickListener implements View.OnClickListener {
    final CustomOutcomingImageMessageViewHolder holder;
    final MessageImpl message;

    ImageClickListener(CustomOutcomingImageMessageViewHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // getQuotedText must not be null here. Text containing ".png" makes the click do nothing.
        if (!message.getQuotedText().contains(".png")) {
            Dexter.withActivity(AppGlobals.homeActivity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WAKE_LOCK)
                    .withListener(new OutcomingPhotoPermissionListener(this)).check();
        }
    }
}
