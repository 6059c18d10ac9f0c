package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;

/**
 * Attached by CallStartRecorder; its callback ignores the Void result.
 */
class CallPushListener implements g_2<Void> {
    final CallStartRecorder parent;

    CallPushListener(CallStartRecorder parent) {
        this.parent = parent;
    }

    public void a(Void unused) {
    }
}
