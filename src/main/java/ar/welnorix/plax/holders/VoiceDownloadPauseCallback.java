/*
 * Pause callback for the voice-note download that VoicePermissionListener starts; a pause triggers
 * no action.
 */
package ar.welnorix.plax.holders;

import media.download.PauseListener;

class VoiceDownloadPauseCallback implements PauseListener
{
 final    VoicePermissionListener holder;

    VoiceDownloadPauseCallback(VoicePermissionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPause() {
        //if paused
    }
}
