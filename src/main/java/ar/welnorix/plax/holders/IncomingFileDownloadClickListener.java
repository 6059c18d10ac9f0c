/*
 * Tap handler for the download control of an incoming media message. It keeps the holder and the
 * message so that StorageDownloadPermissionListener can reach them through this object once the
 * permission request is answered.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.karumi.dexter.Dexter;

class IncomingFileDownloadClickListener implements View.OnClickListener {
    final MediaMessageHolder imageHolder;
    final MessageImpl message;

    IncomingFileDownloadClickListener(MediaMessageHolder imageHolder, MessageImpl message){
        this.imageHolder = imageHolder;
        this.message = message;
    }

    /**
     * Every tap asks for write and read storage again. StorageDownloadPermissionListener does the
     * rest, and acts only if both are granted.
     */
    @Override public void onClick(View view) {

                    // The request is attached to AppGlobals.storyActivity, so that activity must
                    // be set when the tap happens.
                    Dexter.withActivity(AppGlobals.storyActivity)
                            .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .withListener(new StorageDownloadPermissionListener(IncomingFileDownloadClickListener.this)).check();


                }
            }
