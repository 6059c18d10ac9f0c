/*
 * Failure handler that holds a CallingActivity; onFailure returns without acting on the exception
 * it receives.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnFailureListener;

class ErrorIgnoringListener implements OnFailureListener {
    final CallingActivity activity;


    ErrorIgnoringListener(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    public void onFailure(Exception exc) {
    }
}
