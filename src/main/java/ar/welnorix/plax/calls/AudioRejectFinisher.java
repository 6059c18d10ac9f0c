package ar.welnorix.plax.calls;

/**
 * Finishes the screen only after both reject writes have succeeded.
 */
class AudioRejectFinisher implements c.e.b.a.f.g_2<Void> {
    final AudioRejectUpdater realParent;

    AudioRejectFinisher(AudioRejectUpdater audioRejectUpdater) {
        this.realParent = audioRejectUpdater;
    }

    @Override
    public void a(Void result) {
        this.realParent.activity.finish();
    }
}
