/*
 * Adds up getRank over every entry of AppGlobals.chatList into the fragment's badgeCount and puts
 * the total on navigation slot 1.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppGlobals;

class ChatListBadgeUpdater implements Runnable {
    final ChatsFragment outer;

    ChatListBadgeUpdater(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Sums unseen counts over AppGlobals.chatList and labels navigation slot 1.
        outer.badgeCount = 0;
        // Because badgeCount is reset first, each run counts from zero instead of adding to the
        // previous total.
        for (int i = 0; i < AppGlobals.chatList.size(); i++) {
            outer.badgeCount += AppGlobals.chatList.get(i).getRank();
        }
        try {
            // A total of zero passes "empty" instead of "0", and totals over 99 show as 99 (150
            // shows "99", 7 shows "7"); a NullPointerException, for example from a null
            // navigation, is swallowed.
            if (outer.badgeCount == 0)
                outer.navigation.a(1, "empty");
            else if (outer.badgeCount > 99)
                outer.navigation.a(1, String.valueOf(99));
            else
                outer.navigation.a(1, String.valueOf(outer.badgeCount));
        } catch (NullPointerException ignored) {
        }
    }
}
