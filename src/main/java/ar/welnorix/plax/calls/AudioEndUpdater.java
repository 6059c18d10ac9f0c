package ar.welnorix.plax.calls;

import java.util.Map;

/**
 * Second end write. The same map goes to the caller-first path, then the screen finishes.
 */
class AudioEndUpdater implements c.e.b.a.f.g_2<Void> {
    final IncAudioActivity activity;
    final Map updates;

    AudioEndUpdater(IncAudioActivity incAudioActivity, Map map) {
        this.activity = incAudioActivity;
        this.updates = map;
    }

    @Override
    public void a(Void result) {
        IncAudioActivity incAudioActivity = this.activity;
        incAudioActivity.callsRef.e(incAudioActivity.callerId).e(this.activity.auth.a().u()).e(this.activity.channelId).a(this.updates).a(new AudioEndFinisher(this));
    }
}
