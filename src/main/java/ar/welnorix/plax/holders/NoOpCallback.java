/*
 * Implements b_2 with no methods of its own, only keeping the VoiceNotePermissionListener it was
 * made for.
 */
package ar.welnorix.plax.holders;

import c.c.b_2;

class NoOpCallback implements b_2 {
    final VoiceNotePermissionListener owner;

    NoOpCallback(VoiceNotePermissionListener owner){
        this.owner = owner;
    }
}
