/*
 * Discards failures of the m() task; RestartAfterSignOutListener still runs, since completion
 * listeners fire on failure too.
 */
package ar.welnorix.plax.auth;

import com.google.android.gms.tasks.OnFailureListener;

class IgnoreFailureListener implements OnFailureListener {

    final AccountDeleteListener parent;

    IgnoreFailureListener(AccountDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        // ignore
    }
}
