/*
 * Failure handler for CallDurationWriter's end-of-call write; it keeps that writer as its parent
 * and does nothing with the exception.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnFailureListener;

class CallEndFailureListener implements OnFailureListener {
    final CallDurationWriter parent;


    CallEndFailureListener(CallDurationWriter callDurationWriter) {
        this.parent = callDurationWriter;
    }

    public void onFailure(Exception exc) {
    }
}
