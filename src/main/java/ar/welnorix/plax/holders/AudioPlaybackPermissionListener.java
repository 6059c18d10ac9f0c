/*
 * Handles the permission result before an audio message in a MediaMessageHolder is played. If any
 * permission is denied, it shows a toast and puts the buttons back to idle. If all are granted, it
 * calls a() on the newest AppGlobals.chatRooms entry, takes the holder's wake lock, sets audio
 * routing by headset state, and builds an h_2 bound to the message URI and the holder's controls.
 * The h_2 is appended to chatRooms and holder.messageText to contactIds in the same step, so both
 * lists share indices. Listeners from this package are then attached to that newest entry.
 */
package ar.welnorix.plax.holders;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;
import m.a.a.h_2;

import java.util.List;

class AudioPlaybackPermissionListener implements MultiplePermissionsListener{
    final MediaMessageHolder holder;
    final String uri;

    AudioPlaybackPermissionListener(MediaMessageHolder holder, String uri){
        this.holder = holder;
        this.uri = uri;
    }
    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Lets the system prompt go ahead without showing any rationale of its own.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // An empty list is skipped. Otherwise only the last entry added gets a(), before the
            // new player is created.
            if (AppGlobals.chatRooms.size() > 0) {
                AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a();
            }
            holder.acquireWakeLock();
            // With a headset: communication mode, speakerphone off. Without one: normal mode,
            // speakerphone on.
            if (holder.isHeadsetConnected(AppGlobals.appContext)) {
                holder.audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
                holder.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                holder.audioManager.setSpeakerphoneOn(false);

            } else {
                // adjust loudspeaker volume
                holder.audioManager = (AudioManager) AppGlobals.appContext.getSystemService(Context.AUDIO_SERVICE);
                holder.audioManager.setMode(AudioManager.MODE_NORMAL);
                holder.audioManager.setSpeakerphoneOn(true);

            }
            h_2 mmp = new h_2();


            // The row switches to its playing look (pause shown, play and spinner hidden) before
            // the player is wired to the controls.
            holder.pauseButton.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            mmp.a(AppGlobals.appContext, Uri.parse(uri));
            mmp.b(holder.playButton);
            mmp.a(holder.pauseButton);
            mmp.a(holder.mediaSeekBar);
            mmp.a(holder.runTimeText);
            mmp.b(holder.totalTimeText);

            // Both appends happen together, so index i in chatRooms matches index i in contactIds.
            // StopOtherPlayersClickListener uses contactIds.indexOf to find which chatRooms entry
            // to skip.
            AppGlobals.chatRooms.add(mmp);
            AppGlobals.contactIds.add(holder.messageText);

            // Each size() - 1 lookup here resolves to the h_2 just appended, because nothing is
            // added in between.
            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).b();
            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).b(new StopOtherPlayersClickListener(this));

            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a(new PlaybackCompletionListener(this));

            AppGlobals.chatRooms.get(AppGlobals.chatRooms.size() - 1).a(new WakeLockReleaseClickListener(this));


        } else {
            // On denial nothing is created. The row goes back to showing play, with pause and
            // spinner hidden.
            Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getString(R.string.acc_per), Toast.LENGTH_SHORT).show();
            holder.pauseButton.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);

        }
    }
}
