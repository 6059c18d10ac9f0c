/*
 * Video-call counterpart of ShowToastRunnable: when run, it shows the stored message as a Toast
 * with LENGTH_LONG on CallingActivityVideo's application context.
 */
package ar.welnorix.plax.calls;

import android.widget.Toast;

class ShowVideoToastRunnable implements Runnable {
    final CallingActivityVideo activity;
    final String message;

    ShowVideoToastRunnable(CallingActivityVideo callingActivityVideo, String str) {
        this.activity = callingActivityVideo;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
