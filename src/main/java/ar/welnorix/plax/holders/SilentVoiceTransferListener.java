/*
 * Overrides nothing; it only stores the VoicePermissionListener that created it.
 */
package ar.welnorix.plax.holders;

class SilentVoiceTransferListener implements c.c.b_2 {
    final VoicePermissionListener holder;

    SilentVoiceTransferListener(VoicePermissionListener voicePermissionListener) {
        this.holder = voicePermissionListener;
    }
}
