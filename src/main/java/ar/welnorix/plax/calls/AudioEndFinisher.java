package ar.welnorix.plax.calls;

/**
 * Finishes the screen only after both end writes have succeeded.
 */
class AudioEndFinisher implements c.e.b.a.f.g_2<Void> {
    final AudioEndUpdater realParent;

    AudioEndFinisher(AudioEndUpdater audioEndUpdater) {
        this.realParent = audioEndUpdater;
    }

    @Override
    public void a(Void result) {
        this.realParent.activity.finish();
    }
}
