package ar.welnorix.plax.notify;

/**
 * The task result is never inspected, so the outcome of the status write has no effect.
 */
class StatusSentListener implements c.e.b.a.f.e_2<Void> {

    final StatusListener statusListener;

    StatusSentListener(StatusListener statusListener) {

        this.statusListener = statusListener;

    }

    @Override
    public void a(c.e.b.a.f.k_2<Void> task) {

    }
}
