package ar.welnorix.plax.calls;

/**
 * Finishes the screen only after both decline writes have succeeded.
 */
class CallDeclineFinisher implements c.e.b.a.f.g_2<Void> {
    final CallDeclineUpdater parent;

    CallDeclineFinisher(CallDeclineUpdater callDeclineUpdater) {
        this.parent = callDeclineUpdater;
    }

    @Override
    public void a(Void result) {
        this.parent.parent.activity.finish();
    }
}
