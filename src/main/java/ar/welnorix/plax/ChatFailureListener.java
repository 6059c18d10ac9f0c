package ar.welnorix.plax;

/**
 * Failures are ignored; nothing is retried or shown to the user.
 */
class ChatFailureListener implements c.e.b.a.f.f_2 {
    final Chat chat;

    ChatFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(Exception e) {
    }
}
