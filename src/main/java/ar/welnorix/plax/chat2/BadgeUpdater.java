/*
 * Recomputes badgeCount as the sum of the ranks in storyList, then passes 1 and a label to
 * navigation.a: "empty" for 0, "99" above 99, otherwise the sum.
 */
package ar.welnorix.plax.chat2;

class BadgeUpdater implements Runnable {
    final ChatsFragment outer;

    BadgeUpdater(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.badgeCount = 0;
        for (int i = 0; i < outer.storyList.size(); i++) {
            outer.badgeCount += outer.storyList.get(i).getRank();
        }
        // A NullPointerException here, such as from a null navigation, is dropped; badgeCount
        // still holds the new sum.
        try {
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
