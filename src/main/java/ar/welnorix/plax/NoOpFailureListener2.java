package ar.welnorix.plax;

import c.e.b.a.f.f_2;

/**
 * Failure handler for the chat summary write; the error is ignored.
 */
class NoOpFailureListener2 implements f_2 {
    final UpdateChatSuccessListener parent;

    NoOpFailureListener2(UpdateChatSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {

    }
}
