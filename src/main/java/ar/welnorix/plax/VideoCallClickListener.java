/*
 * Starts an outgoing video call from a chat screen. A click has Dexter request microphone, camera
 * and storage permissions through AppGlobals.hostActivity and passes the result to
 * VideoCallPermissionListener.
 */
package ar.welnorix.plax;

import android.Manifest;
import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class VideoCallClickListener implements View.OnClickListener {
    final Chat chat;

    VideoCallClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        Dexter.withActivity(AppGlobals.hostActivity)
                .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new VideoCallPermissionListener(this)).check();
    }
}
