/*
 * Runs when an earlier task succeeds, writes the call's end state, and starts the chain that posts
 * the call message to the chat.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.HashMap;

class CallDurationWriter implements OnSuccessListener<Void> {
    final CallingActivity activity;

    CallDurationWriter(CallingActivity callingActivity) {
        this.activity = callingActivity;
    }

    public void onSuccess(Void unused) {
        HashMap hashMap = new HashMap();
        hashMap.put("dur", this.activity.duration);
        hashMap.put("incall", false);
        // Passes a map with dur (the activity's duration) and incall false to a(...) on
        // callsRef.e(peerId).e(userAuth.a().u()).e(callId); success goes to CallMessagesLoader and
        // failure to CallEndFailureListener.
        this.activity.callsRef.e(this.activity.peerId).e(this.activity.userAuth.a().u()).e(this.activity.callId).a(hashMap).addOnSuccessListener(new CallMessagesLoader(this)).addOnFailureListener(new CallEndFailureListener(this));
    }
}
