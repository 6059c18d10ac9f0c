/*
 * Repeating task: unless AppGlobals.premium is set, it refreshes the chat status text from
 * AppGlobals.lastSeenTime, then reposts chat.updateRunnable after chat.updateDelay.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppBack;
import ar.welnorix.plax.global.AppGlobals;

class ChatTimeUpdater implements Runnable {
    final Chat chat;

    ChatTimeUpdater(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        if (!AppGlobals.premium) {
            this.chat.statusView.setText(AppBack.formatLastSeen(AppGlobals.lastSeenTime, this.chat));
        }
        // Schedules the next refresh.
        this.chat.handler.postDelayed(this.chat.updateRunnable, this.chat.updateDelay);
    }
}
