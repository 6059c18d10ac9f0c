/*
 * Refreshes the chat's last-seen label unless AppGlobals.premium is true, then posts
 * chat.updateRunnable on chat.handler after chat.updateDelay.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class RefreshStatusRunnable implements Runnable {
    private final Chat chat;

    RefreshStatusRunnable(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        if (!AppGlobals.premium) {
            chat.statusView.setText(AppBack.formatLastSeen(AppGlobals.lastSeenTime, chat));
        }
        // The repost happens for premium users too, so the schedule keeps running even while the
        // label is not updated.
        chat.handler.postDelayed(chat.updateRunnable, chat.updateDelay);

    }
}
