/*
 * Final video-call step: when its task succeeds, it passes the activity's callMessage,
 * callDuration and peerId to updateVideoChatList, reaching the activity through seven parent links
 * from ContactSummaryListener.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;

class VideoChatUpdateListener implements OnSuccessListener<Void> {
    final ContactSummaryListener parent;

    VideoChatUpdateListener(ContactSummaryListener contactSummaryListener) {
        this.parent = contactSummaryListener;
    }

    public void onSuccess(Void unused) {
        this.parent.parent.parent.parent.parent.parent.parent.activity.updateVideoChatList(this.parent.parent.parent.parent.parent.parent.parent.activity.callMessage, this.parent.parent.parent.parent.parent.parent.parent.activity.callDuration, this.parent.parent.parent.parent.parent.parent.parent.activity.peerId);
    }
}
