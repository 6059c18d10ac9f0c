package ar.welnorix.plax;

/**
 * Receives an exception and discards it. Nothing is retried or shown.
 */
class ForwardFailureListener implements c.e.b.a.f.f_2 {
    final Forward forward;

    ForwardFailureListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void a(Exception e) {
    }
}
