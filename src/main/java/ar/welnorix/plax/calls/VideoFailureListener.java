/*
 * Failure handler created with a CallDurationUpdater as its parent; onFailure returns without
 * using either the exception or that parent.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnFailureListener;

class VideoFailureListener implements OnFailureListener {
    final CallDurationUpdater parent;

    VideoFailureListener(CallDurationUpdater callDurationUpdater) {
        this.parent = callDurationUpdater;
    }

    public void onFailure(Exception exc) {
    }
}
