package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;
import java.util.HashMap;

class CallDurationWriter implements g_2<Void> {
    final CallingActivity activity;

    CallDurationWriter(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    /**
     * Sends dur with incall false to the node CallStartRecorder filled, then starts the message
     * chain.
     */
    public void a(Void unused) {
        HashMap hashMap = new HashMap();
        // The same duration later chooses between a timed and a missed-call message.
        hashMap.put("dur", this.activity.duration);
        hashMap.put("incall", false);
        this.activity.callsRef.e(this.activity.peerId).e(this.activity.userAuth.a().u()).e(this.activity.callId).a(hashMap).a(new CallMessagesLoader(this)).a(new CallEndFailureListener(this));
    }
}
