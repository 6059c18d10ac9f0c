/*
 * After the b() task started by AccountRetryRunnable completes, whether it succeeded or failed,
 * calls m() on authUser and hands completion of that call to RestartAfterSignOutListener.
 */
package ar.welnorix.plax.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.p_2;

class AccountDeleteListener implements OnCompleteListener<Void> {

    final AccountRetryRunnable parent;

    AccountDeleteListener(AccountRetryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Six parent hops lead back to UserInitListener and its VerifyDelete screen; a null
        // authUser ends the flow here.
        p_2 finalUser = parent.parent.parent.parent.parent.parent.screen.authUser;
        if (finalUser != null) {
            finalUser.m()
                    .addOnCompleteListener(new RestartAfterSignOutListener(this))
                    .addOnFailureListener(new IgnoreFailureListener(this));
        }
    }
}
