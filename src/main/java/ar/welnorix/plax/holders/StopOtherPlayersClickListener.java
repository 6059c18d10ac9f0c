/*
 * On click, takes the holder's wake lock, then calls a() on every AppGlobals.chatRooms entry
 * except the one at the clicked view's tag's index in AppGlobals.contactIds.
 */
package ar.welnorix.plax.holders;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class StopOtherPlayersClickListener implements View.OnClickListener {

    final AudioPlaybackPermissionListener owner;

    StopOtherPlayersClickListener(AudioPlaybackPermissionListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String from = (String) v.getTag();
        owner.holder.acquireWakeLock();
        for (int i = 0; i < AppGlobals.chatRooms.size(); i++) {

            // With a tag at index 2 of four entries, only entry 2 is skipped. A tag missing from
            // contactIds makes indexOf return -1, so every entry gets a().
            if (i != AppGlobals.contactIds.indexOf(from)) {
                AppGlobals.chatRooms.get(i).a();
            }
        }

    }
}
