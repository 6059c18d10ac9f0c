/*
 * Voice counterpart of SilentDownloadListener: its a(progress) body is empty, so nothing reacts to
 * it.
 */
package ar.welnorix.plax.holders;

class SilentVoiceDownloadListener implements c.c.e_2 {
    final VoicePermissionListener holder;

    SilentVoiceDownloadListener(VoicePermissionListener voicePermissionListener) {
        this.holder = voicePermissionListener;
    }

    @Override
    public void a(c.c.k_2 progress) {
    }
}
