package ar.welnorix.plax.calls;

/**
 * Finishes the screen only after both end writes have succeeded.
 */
class CallEndFinisher implements c.e.b.a.f.g_2<Void> {
    final CallEndUpdater parent;

    CallEndFinisher(CallEndUpdater callEndUpdater) {
        this.parent = callEndUpdater;
    }

    @Override
    public void a(Void result) {
        this.parent.activity.finish();
    }
}
