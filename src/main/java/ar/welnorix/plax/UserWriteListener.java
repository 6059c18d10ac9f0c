package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Final success step of the summary write; refreshes the chat with the sent message and its key.
 */
class UserWriteListener implements g_2<Void> {
    private final UserProfileWriter userWriter;

    UserWriteListener(UserProfileWriter userWriter) {
        this.userWriter = userWriter;
    }

    @Override
    public void a(Void aVoid) {
        userWriter.listener.chat.updateChat(userWriter.listener.chat.lastMessage, userWriter.listener.chat.messageKey);
    }
}
