/*
 * Once every permission the caller asked for is granted, this routes audio by whether a headset is
 * connected and calls acquireWakeLock. It then swaps play for pause and builds a new player bound
 * to the file and to the holder's seek bar and time views. It registers that player in
 * AppGlobals.chatRooms and the holder's downloadTag in AppGlobals.contactIds. If any permission is
 * refused, it shows the acc_per toast and puts the controls back to play.
 */
package ar.welnorix.plax.holders;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import java.util.List;

class OutgoingAudioPlaybackPermissionListener implements MultiplePermissionsListener {

    final MessageViewHolder w;
    final String fil;



    OutgoingAudioPlaybackPermissionListener(MessageViewHolder mediaItemViewHolder, String fileUri) {
        w=mediaItemViewHolder;
        fil=fileUri;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The size check keeps get(size() - 1) from failing on an empty list; only the most
            // recently added player gets this call.
            if (AppGlobals.chatRooms.size() > 0) {
                AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a();
            }

            // With a headset, this uses communication mode and turns the speaker off. Otherwise it uses
            // normal mode on the loudspeaker. Nothing here restores the mode later.
            if (w.isHeadsetConnected(AppGlobals.appContext)) {
                w.audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
                w.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                w.audioManager.setSpeakerphoneOn(false);

            } else {
                w.audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
                w.audioManager.setMode(AudioManager.MODE_NORMAL);
                w.audioManager.setSpeakerphoneOn(true);
            }

            m.a.a.h_2 media = new m.a.a.h_2();
            w.acquireWakeLock();
            w.pauseButton.setVisibility(View.VISIBLE);
            w.playButton.setVisibility(View.GONE);
            w.waitProgress.setVisibility(View.GONE);

            media.a(AppGlobals.appContext, Uri.parse(fil));
            media.b(w.playButton);
            media.a(w.pauseButton);

            media.a(w.seekBar);
            media.a(w.runTimeView);
            media.b(w.totalTimeView);

            // chatRooms and contactIds are appended in the same step, so the new player and its
            // holder's downloadTag share the last index.
            AppGlobals.chatRooms.add(media);
            AppGlobals.contactIds.add(w.downloadTag);

            // Index size() - 1 now refers to the player just created, the same object as media.
            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).b();
            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).b(new TagClickListener(this));

            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a(new PlayerCompletionListener(this));
            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a(new ReleaseWakeLockClickListener(this));
        } else {
            Toast.makeText(AppGlobals.appContext,
                    AppGlobals.appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
            // Resets the controls to play, so the row is not left showing pause or the wait
            // spinner.
            w.pauseButton.setVisibility(View.GONE);
            w.playButton.setVisibility(View.VISIBLE);
            w.waitProgress.setVisibility(View.GONE);
        }
    }
}
