/*
 * After CallDurationWriter's write succeeds, attaches CallMessagesListener to chatsRef under
 * peerId, the userAuth id and messages, which moves the chain into its read steps.
 */
package ar.welnorix.plax.calls;

import com.google.android.gms.tasks.OnSuccessListener;

class CallMessagesLoader implements OnSuccessListener<Void> {
    final CallDurationWriter parent;

    CallMessagesLoader(CallDurationWriter callDurationWriter) {
        this.parent = callDurationWriter;
    }

    public void onSuccess(Void unused) {
        this.parent.activity.chatsRef.e(this.parent.activity.peerId).e(this.parent.activity.userAuth.a().u()).e("messages").a(new CallMessagesListener(this));
    }
}
