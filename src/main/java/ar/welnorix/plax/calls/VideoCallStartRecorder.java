/*
 * Video-call version of CallStartRecorder: after an earlier task succeeds, it records the call
 * start under callsRef keyed by peerId, then auth.a().u(), then callId.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.HashMap;

class VideoCallStartRecorder implements OnSuccessListener<Void> {
    final CallingActivityVideo activity;

    VideoCallStartRecorder(CallingActivityVideo callingActivityVideo) {
        this.activity = callingActivityVideo;
    }

    public void onSuccess(Void unused) {
        // It uses the same fields as the voice case, including incall true; here the user id comes
        // from the activity's auth field, and success is handed to VideoCallUpdateListener.
        HashMap hashMap = new HashMap();
        hashMap.put("from", this.activity.auth.a().u());
        hashMap.put("to", this.activity.peerId);
        hashMap.put("time", this.activity.callTime);
        hashMap.put("id", this.activity.callId);
        hashMap.put("name", AppGlobals.myName);
        hashMap.put("ava", AppGlobals.myAvatar);
        hashMap.put("incall", true);
        this.activity.callsRef.e(this.activity.peerId).e(this.activity.auth.a().u()).e(this.activity.callId).a(hashMap).addOnSuccessListener(new VideoCallUpdateListener(this));
    }
}
