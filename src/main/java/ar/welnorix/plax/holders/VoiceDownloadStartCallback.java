/*
 * Start callback for the voice-note download that VoicePermissionListener starts; the start of a
 * download triggers no action.
 */
package ar.welnorix.plax.holders;

import media.download.StartListener;

class VoiceDownloadStartCallback implements StartListener
{
  final   VoicePermissionListener holder;

    VoiceDownloadStartCallback(VoicePermissionListener holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
        //download started

    }
}
