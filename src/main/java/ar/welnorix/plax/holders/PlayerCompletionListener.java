/*
 * When media playback completes, releases the shared wake lock if it is still held and sets
 * AppGlobals.wakeLock to null.
 */
package ar.welnorix.plax.holders;

import android.media.MediaPlayer;

import ar.welnorix.plax.global.AppGlobals;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final OutgoingAudioPlaybackPermissionListener l;

    PlayerCompletionListener(OutgoingAudioPlaybackPermissionListener permissionListener) {
        l=permissionListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (AppGlobals.wakeLock != null) {
                // release() on a wake lock that is not held throws, so isHeld() is checked first.
                if (AppGlobals.wakeLock.isHeld()) {
                    AppGlobals.wakeLock.release();
                }
                // The field is cleared whether or not the lock was held, so any later null check
                // sees no lock.
                AppGlobals.wakeLock = null;
            }
        } catch (NullPointerException npe) {
        }
    }
}
