package ar.welnorix.plax;

/**
 * Failures are ignored; nothing is retried or shown to the user.
 */
class SilentFailureListener implements c.e.b.a.f.f_2 {
    final UserProfileWriter parent;

    SilentFailureListener(UserProfileWriter parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
    }
}
