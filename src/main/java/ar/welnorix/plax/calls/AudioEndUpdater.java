/*
 * Second write of IncAudioActivity's teardown: after the first update succeeds, the same incall
 * false map is written again with callerId passed to e(...) before the current user's id, and
 * AudioEndFinisher runs on success.
 */
package ar.welnorix.plax.calls;

import java.util.Map;

class AudioEndUpdater implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final IncAudioActivity activity;
    final Map updates;

    AudioEndUpdater(IncAudioActivity incAudioActivity, Map map) {
        this.activity = incAudioActivity;
        this.updates = map;
    }

    @Override
    public void onSuccess(Void result) {
        IncAudioActivity incAudioActivity = this.activity;
        incAudioActivity.callsRef.e(incAudioActivity.callerId).e(this.activity.auth.a().u()).e(this.activity.channelId).a(this.updates).addOnSuccessListener(new AudioEndFinisher(this));
    }
}
