/*
 * Runnable that reads the shared AppGlobals.groupList, not chat.users, and writes the total into
 * chat.badgeCount before passing it to bottomNav.a.
 */
package ar.welnorix.plax.chat2;

import ar.welnorix.plax.global.AppGlobals;

/**
 * Recomputes the tab-2 badge from the j() counts of AppGlobals.groupList.
 */
class GlobalBadgeUpdater implements Runnable {

    @Override
    public void run() {

        chat.badgeCount = 0;

        for (int i = 0; i < AppGlobals.groupList.size(); i++) {

            chat.badgeCount += AppGlobals.groupList.get(i).getCount();
        }

        try {

            // A total of 0 passes "empty", a total above 99 passes "99", and otherwise the number
            // is passed. For example, 60 + 45 gives "99" and 60 + 30 gives "90". A
            // NullPointerException here is swallowed.
            if (chat.badgeCount == 0) {

                chat.bottomNav.a(2,"empty");

            } else if (chat.badgeCount > 99) {

                chat.bottomNav.a(2,String.valueOf(99));

            } else {

                chat.bottomNav.a(2,String.valueOf(chat.badgeCount));
            }

        } catch (NullPointerException np) {

            // no code
        }
    }

    final GroupMessenger chat;

    GlobalBadgeUpdater(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
