/*
 * Runs after a preceding task succeeds: stores "dur" and incall false for callId, with peerId
 * passed before the current user's id, then continues through MessageQueryStarter toward the call
 * message, or hands a failure to VideoFailureListener.
 */
package ar.welnorix.plax.calls;

import java.util.HashMap;
import java.util.Map;

class CallDurationUpdater implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final CallingActivityVideo activity;

    CallDurationUpdater(CallingActivityVideo callingActivityVideo) {
        this.activity = callingActivityVideo;
    }

    @Override
    public void onSuccess(Void result) {
        Map<String, Object> hashMap = new HashMap<>();
        // callDuration is read when this success arrives, not when the listener was created, so
        // the stored value is the latest one.
        hashMap.put("dur", this.activity.callDuration);
        hashMap.put("incall", false);
        CallingActivityVideo callingActivityVideo = this.activity;
        callingActivityVideo.callsRef.e(callingActivityVideo.peerId).e(this.activity.auth.a().u()).e(this.activity.callId).a(hashMap).addOnSuccessListener(new MessageQueryStarter(this)).addOnFailureListener(new VideoFailureListener(this));
    }
}
