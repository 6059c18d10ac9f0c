package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * Failures are accepted without any action.
 */
class IgnoreFailureListener implements f_2 {
    private final Chat chat;

    IgnoreFailureListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(Exception e) {
    }
}
