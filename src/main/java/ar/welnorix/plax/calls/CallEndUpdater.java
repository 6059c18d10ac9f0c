package ar.welnorix.plax.calls;

import java.util.Map;

/**
 * Second end write. The same map goes to the caller-first path, then the screen finishes.
 */
class CallEndUpdater implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final IncCallActivity activity;
    final Map updates;

    CallEndUpdater(IncCallActivity incCallActivity, Map map) {
        this.activity = incCallActivity;
        this.updates = map;
    }

    @Override
    public void onSuccess(Void result) {
        IncCallActivity incCallActivity = this.activity;
        incCallActivity.callsRef.e(incCallActivity.callerId).e(this.activity.auth.a().u()).e(this.activity.channelId).a(this.updates).addOnSuccessListener(new CallEndFinisher(this));
    }
}
