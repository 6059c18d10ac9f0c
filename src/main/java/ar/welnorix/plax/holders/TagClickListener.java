/*
 * On a click, it reads a String tag from the view and calls acquireWakeLock on owner.w. It then
 * calls stop on every AppGlobals.chatRooms entry except the one at the tag's index in
 * AppGlobals.contactIds.
 */
package ar.welnorix.plax.holders;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

class TagClickListener implements View.OnClickListener {
    final OutgoingAudioPlaybackPermissionListener owner;

    TagClickListener(OutgoingAudioPlaybackPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final String num = (String) view.getTag();
        owner.w.acquireWakeLock();
        // stop every entry except the one belonging to the clicked tag
        for (int i = 0; i < AppGlobals.chatRooms.size(); i++) {


            // chatRooms and contactIds are matched by index. If the tag is absent, indexOf gives
            // -1, so every entry is stopped.
            if (i != AppGlobals.contactIds.indexOf(num)) {
                AppGlobals.chatRooms.get(i).stop();

            }
        }
    }
}
