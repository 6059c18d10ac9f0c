/*
 * Third step of the write chain: once the contact-side summary is stored, writes the same map
 * under the auth key then peerId, and on success hands control to VideoChatUpdateListener.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;
import java.util.Map;

// Writes the same summary under the current user's entry for the contact.
class ContactSummaryListener implements OnSuccessListener<Void> {
    final LastMessageSummaryListener parent;
    final Map payload;

    ContactSummaryListener(LastMessageSummaryListener listener, Map map) {
        this.parent = listener;
        this.payload = map;
    }

    @Override
    public void onSuccess(Void unused) {
        // The six-level parent walk reaches the activity held at the chain's root; its fields are
        // read when this callback fires, not when the listener was built.
        CallingActivityVideo videoActivity = parent.parent.parent.parent.parent.parent.activity;
        videoActivity.chatsRef
                .e(videoActivity.auth.a().u())
                .e(parent.parent.parent.parent.parent.parent.activity.peerId)
                .a(this.payload)
                .addOnSuccessListener(new VideoChatUpdateListener(this));
    }
}
