/*
 * Starts an outgoing voice call from a chat screen. A click asks Dexter, through
 * AppGlobals.hostActivity, for microphone, camera and storage permissions, and
 * CallPermissionListener handles the result.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class CallClickListener implements View.OnClickListener {
    final Chat chat;

    CallClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(AppGlobals.hostActivity)
                .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new CallPermissionListener(this)).check();
    }
}
