package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * Failures are dropped, and nothing is shown to the user.
 */
class NoOpFailureListener implements f_2 {
    final Chat chat;

    NoOpFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(Exception e) {
    }

}
