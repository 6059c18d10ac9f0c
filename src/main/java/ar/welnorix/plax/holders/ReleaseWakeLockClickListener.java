/*
 * On click, releases the shared wake lock if it is held and sets AppGlobals.wakeLock to null, the
 * same steps as the playback completion handler.
 */
package ar.welnorix.plax.holders;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class ReleaseWakeLockClickListener implements View.OnClickListener {

    final OutgoingAudioPlaybackPermissionListener l;

    ReleaseWakeLockClickListener(OutgoingAudioPlaybackPermissionListener permissionListener) {
        l=permissionListener;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppGlobals.wakeLock != null) {
                // Releasing a lock that is not held throws, hence the isHeld() guard.
                if (AppGlobals.wakeLock.isHeld()) {
                    AppGlobals.wakeLock.release();
                }
                AppGlobals.wakeLock = null;
            }
        } catch (NullPointerException npe) {
        }
    }
}
