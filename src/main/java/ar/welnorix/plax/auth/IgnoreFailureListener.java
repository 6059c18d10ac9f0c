package ar.welnorix.plax.auth;

import c.e.b.a.f.f_2;

class IgnoreFailureListener implements f_2 {

    final AccountDeleteListener parent;

    IgnoreFailureListener(AccountDeleteListener parent) {
        this.parent = parent;
    }

    /**
     * Failures are dropped without any feedback.
     */
    @Override
    public void a(Exception e) {
        // ignore
    }
}
