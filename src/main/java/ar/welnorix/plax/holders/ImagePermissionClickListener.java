/*
 * Click handler for an incoming image message that asks Dexter for read and write storage and wake
 * lock permissions, hosted by the global story activity. The request is made only when the quoted
 * text lacks ".png". PhotoPermissionListener receives the result and reads this listener's
 * message.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.karumi.dexter.Dexter;

class ImagePermissionClickListener implements View.OnClickListener {
    final CustomIncomingImageMessageViewHolder holder;
    final MessageImpl message;

    ImagePermissionClickListener(CustomIncomingImageMessageViewHolder holder, MessageImpl message){
                this.holder = holder;
                this.message = message;
            }

            @Override
            public void onClick(View view) {
                // A quoted text containing ".png" anywhere makes the click do nothing; a null
                // quoted text throws NullPointerException here.
                if (!message.getQuotedText().contains(".png")) {
                    // The result arrives asynchronously in PhotoPermissionListener, so nothing
                    // runs after check() in this method.
                    Dexter.withActivity(AppGlobals.storyActivity)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.WAKE_LOCK
                            )
                            .withListener(new PhotoPermissionListener(ImagePermissionClickListener.this)).check();
                }
            }
        }
