/*
 * Runnable that adds up getCount() over chat.users into chat.badgeCount and passes the result to
 * bottomNav.a for position 2.
 */
package ar.welnorix.plax.chat2;

class ChatBadgeUpdater implements Runnable {

    @Override
    public void run() {

        chat.badgeCount = 0;

        for (int i = 0; i < chat.users.size(); i++) {

            chat.badgeCount += chat.users.get(i).getCount();
        }

        try {

            // A total of 0 passes "empty", a total above 99 passes "99", and anything else passes
            // the total as text. For example, 3 + 120 = 123 gives "99". A NullPointerException in
            // this step is swallowed.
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

    ChatBadgeUpdater(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
