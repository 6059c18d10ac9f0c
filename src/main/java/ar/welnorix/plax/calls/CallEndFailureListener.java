package ar.welnorix.plax.calls;

import c.e.b.a.f.f_2;

/**
 * Attached beside CallMessagesLoader in CallDurationWriter; the exception is dropped.
 */
class CallEndFailureListener implements f_2 {
    final CallDurationWriter parent;


    CallEndFailureListener(CallDurationWriter callDurationWriter) {
        this.parent = callDurationWriter;
    }

    public void a(Exception exc) {
    }
}
