/*
 * Second write of a declined video call: after DeclineClickListener's first update succeeds, the
 * same incall false map is written with callerId before the current user's id and channelId, and
 * CallDeclineFinisher then closes the screen.
 */
package ar.welnorix.plax.calls;

import java.util.Map;

class CallDeclineUpdater implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final DeclineClickListener parent;
    final Map updates;

    CallDeclineUpdater(DeclineClickListener declineClickListener, Map map) {
        this.parent = declineClickListener;
        this.updates = map;
    }

    @Override
    public void onSuccess(Void result) {
        IncCallActivity incCallActivity = this.parent.activity;
        incCallActivity.callsRef.e(incCallActivity.callerId).e(this.parent.activity.auth.a().u()).e(this.parent.activity.channelId).a(this.updates).addOnSuccessListener(new CallDeclineFinisher(this));
    }
}
