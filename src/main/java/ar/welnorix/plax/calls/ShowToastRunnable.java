/*
 * Runnable that shows the given message as a long Toast, using the CallingActivity's application
 * context rather than the activity itself.
 */
package ar.welnorix.plax.calls;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final CallingActivity activity;
    final String message;

    ShowToastRunnable(CallingActivity callingActivity, String str) {
        this.activity = callingActivity;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
