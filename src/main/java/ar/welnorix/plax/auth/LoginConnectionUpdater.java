/*
 * Keeps Login's next button in step with network state. When the cached connected flag differs
 * from AppGlobals.isConnected, it disables the button with a check-connection label or re-enables
 * it with the next label.
 */
package ar.welnorix.plax.auth;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class LoginConnectionUpdater implements Runnable {
    final LoginConnectionMonitor owner;
    LoginConnectionUpdater(LoginConnectionMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Checking against the cached flag means the button is touched only on a change, not on
        // every half-second tick.
        if (this.owner.owner.connected != AppGlobals.isConnected(this.owner.owner)) {

            if (!AppGlobals.isConnected(this.owner.owner)) {

                this.owner.owner.nextButton.setText(R.string.check_conn);
                this.owner.owner.nextButton.setEnabled(false);
            }
            else {

                this.owner.owner.nextButton.setText(this.owner.owner.getString(R.string.next));
                this.owner.owner.nextButton.setEnabled(true);
            }

            // Caching the new state last makes later ticks no-ops until connectivity flips again.
            this.owner.owner.connected =
                    AppGlobals.isConnected(this.owner.owner);
        }
    }
}
