package ar.welnorix.plax.calls;

import c.e.b.a.f.f_2;

/**
 * Attached by CallDurationUpdater; the exception is dropped.
 */
class VideoFailureListener implements f_2 {
    final CallDurationUpdater parent;

    VideoFailureListener(CallDurationUpdater callDurationUpdater) {
        this.parent = callDurationUpdater;
    }

    public void a(Exception exc) {
    }
}
