/*
 * On click, releases AppGlobals.wakeLock if one exists and is held, then sets the field to null.
 * Any NullPointerException raised on the way is ignored.
 */
package ar.welnorix.plax.holders;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class WakeLockReleaseClickListener implements View.OnClickListener {

    final AudioPlaybackPermissionListener owner;

    WakeLockReleaseClickListener(AudioPlaybackPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // These are the same release steps PlaybackCompletionListener runs when playback ends.
        try {
            if (AppGlobals.wakeLock != null) {
                if (AppGlobals.wakeLock.isHeld()) {
                    AppGlobals.wakeLock.release();
                }
                AppGlobals.wakeLock = null;
            }
        } catch (NullPointerException ignored) {
        }
    }
}
