/*
 * When a MediaPlayer finishes, releases the shared AppGlobals.wakeLock if one exists and is held,
 * then sets the field to null. WakeLockReleaseClickListener runs the same steps on a click.
 */
package ar.welnorix.plax.holders;

import android.media.MediaPlayer;

import ar.welnorix.plax.global.AppGlobals;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlaybackPermissionListener owner;

    PlaybackCompletionListener(AudioPlaybackPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (AppGlobals.wakeLock != null) {
                // Checking isHeld first avoids the exception release throws on a lock that is not
                // held. The field is nulled whether or not a release happened.
                if (AppGlobals.wakeLock.isHeld()) {
                    AppGlobals.wakeLock.release();
                }
                AppGlobals.wakeLock = null;
            }
        } catch (NullPointerException ignored) {
        }
    }
}
