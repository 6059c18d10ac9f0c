package ar.welnorix.plax.auth;

import c.e.b.a.f.e_2;
import c.e.b.a.f.k_2;

import com.google.firebase.auth.p_2;

class AccountDeleteListener implements e_2<Void> {

    final AccountRetryRunnable parent;

    AccountDeleteListener(AccountRetryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void a(k_2<Void> task) {
        // authUser is set by AccountRetryRunnable. When it is null nothing follows: no restart and
        // no failure handling.
        p_2 finalUser = parent.parent.parent.parent.parent.parent.screen.authUser;
        if (finalUser != null) {
            finalUser.m()
                    .a(new RestartAfterSignOutListener(this))
                    .a(new IgnoreFailureListener(this));
        }
    }
}
