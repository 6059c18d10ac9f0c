/*
 * Implements d_2 with an empty onPause, so each call is ignored. It only keeps its
 * VoiceNotePermissionListener.
 */
package ar.welnorix.plax.holders;

import c.c.d_2;

class NoOpPauseListener implements d_2{
    final VoiceNotePermissionListener owner;

    NoOpPauseListener(VoiceNotePermissionListener owner){
        this.owner = owner;
    }
    @Override
    public void onPause() {

    }
}
