/*
 * Implements f_2 with an empty a(), so each call is ignored. It only keeps its
 * VoiceNotePermissionListener.
 */
package ar.welnorix.plax.holders;

import c.c.f_2;

class NoOpStartListener implements f_2 {
    final VoiceNotePermissionListener owner;

    NoOpStartListener(VoiceNotePermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void a() {

    }
}
