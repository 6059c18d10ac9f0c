/*
 * Runs on the screen's handler each time SyncWaitRunnable polls, and acts only once the cleanup
 * callbacks have pushed attempts to exactly 4, then calls b() with the user held by
 * UserInitListener.
 */
package ar.welnorix.plax.auth;

import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.meetnewpeople.chatonline.R;

class AccountRetryRunnable implements Runnable {

    final SyncWaitRunnable parent;

    AccountRetryRunnable(SyncWaitRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.parent.parent.parent.parent.screen.attempts == 4) {
            // Adding 5 makes attempts 9, above the polling bound of 4, so the loop stops and
            // runnables already queued skip this block.
            parent.parent.parent.parent.parent.screen.attempts += 5;
            parent.parent.parent.parent.parent.screen.authUser = FirebaseAuth.getInstance().a();
            if (parent.parent.parent.parent.parent.screen.authUser != null) {
                parent.parent.parent.parent.parent.screen.authUser.b(parent.parent.parent.parent.parent.user)
                        .addOnCompleteListener(new AccountDeleteListener(this));
            } else {
                String message = parent.parent.parent.parent.parent.screen.getString(R.string.fix_it);
                Toast.makeText(parent.parent.parent.parent.parent.screen, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
