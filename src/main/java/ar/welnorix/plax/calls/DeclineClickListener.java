/*
 * Declines an incoming video call: the ringtone stops, incall false is written under the current
 * user, callerId and channelId, and CallDeclineUpdater repeats the write with callerId first
 * before finishing.
 */
package ar.welnorix.plax.calls;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class DeclineClickListener implements View.OnClickListener {
    final IncCallActivity activity;

    DeclineClickListener(IncCallActivity incCallActivity) {
        this.activity = incCallActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.ringtonePlayer.stopMediaPlayer();
        // isActive stays true here, so IncCallActivity.onDestroy writes incall false once more
        // after the screen finishes.
        if (this.activity.auth.a() != null) {
            Map hashMap = new HashMap();
            hashMap.put("incall", false);
            IncCallActivity incCallActivity = this.activity;
            incCallActivity.callsRef.e(incCallActivity.auth.a().u()).e(this.activity.callerId).e(this.activity.channelId).a(hashMap).addOnSuccessListener(new CallDeclineUpdater(this, hashMap));
        }
    }
}
