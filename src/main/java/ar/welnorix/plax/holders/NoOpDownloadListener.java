/*
 * Implements e_2 with an empty a(k_2), so each call is ignored. It only keeps its
 * VoiceNotePermissionListener.
 */
package ar.welnorix.plax.holders;

import c.c.e_2;
import c.c.k_2;

class NoOpDownloadListener implements e_2 {
    final VoiceNotePermissionListener owner;

    NoOpDownloadListener(VoiceNotePermissionListener owner){
        this.owner = owner;
    }
    @Override
    public void a(k_2 progress) {
    }
}
