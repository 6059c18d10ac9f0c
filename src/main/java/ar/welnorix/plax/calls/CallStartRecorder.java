/*
 * Runs when an earlier task succeeds and records that a voice call has started under callsRef
 * keyed by peerId, then the userAuth id, then callId.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.HashMap;

class CallStartRecorder implements OnSuccessListener<Void> {
    final CallingActivity activity;


    CallStartRecorder(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    public void onSuccess(Void unused) {
        // The map holds the caller and callee ids, callTime, callId, the caller's name and avatar
        // from AppGlobals, and incall true; CallDurationWriter later writes dur and incall false
        // to the same path.
        HashMap hashMap = new HashMap();
        hashMap.put("from", this.activity.userAuth.a().u());
        hashMap.put("to", this.activity.peerId);
        hashMap.put("time", this.activity.callTime);
        hashMap.put("id", this.activity.callId);
        hashMap.put("name", AppGlobals.myName);
        hashMap.put("ava", AppGlobals.myAvatar);
        hashMap.put("incall", true);
        this.activity.callsRef.e(this.activity.peerId).e(this.activity.userAuth.a().u()).e(this.activity.callId).a(hashMap).addOnSuccessListener(new CallPushListener(this));
    }
}
