/*
 * Second step of the chain: after the message itself is stored, builds a four-entry summary and
 * writes it under peerId then the auth key. It passes the same map on, so the mirrored write in
 * ContactSummaryListener stores identical values.
 */
package ar.welnorix.plax.calls;

import ar.welnorix.plax.global.AppGlobals;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.HashMap;
import java.util.Map;

// Writes the last-message summary under the contact's entry for the current user.
class LastMessageSummaryListener implements OnSuccessListener<Void> {
    final MessageWriteListener parent;

    LastMessageSummaryListener(MessageWriteListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSuccess(Void unused) {
        Map map = new HashMap();
        map.put("lastmessage", this.parent.parent.parent.parent.parent.activity.callMessage);
        map.put("lastsender", this.parent.parent.parent.parent.parent.activity.auth.a().u());
        map.put("lastsenderava", AppGlobals.myAvatar);
        // ServerValue.TIMESTAMP is a placeholder the Firebase server replaces with its own time,
        // so each summary copy records server time rather than the device clock.
        map.put("messDate", com.google.firebase.database.ServerValue.TIMESTAMP);

        CallingActivityVideo videoActivity = this.parent.parent.parent.parent.parent.activity;
        videoActivity.chatsRef
                .e(videoActivity.peerId)
                .e(this.parent.parent.parent.parent.parent.activity.auth.a().u())
                .a(map)
                .addOnSuccessListener(new ContactSummaryListener(this, map));
    }
}
