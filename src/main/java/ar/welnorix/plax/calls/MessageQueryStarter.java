/*
 * Runs after CallDurationUpdater's write succeeds and passes a ChatMessagesListener to chatsRef
 * for peerId, the current user and "messages", continuing the chain toward CallMessageWriter.
 */
package ar.welnorix.plax.calls;

class MessageQueryStarter implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final CallDurationUpdater parent;

    MessageQueryStarter(CallDurationUpdater callDurationUpdater) {
        this.parent = callDurationUpdater;
    }

    @Override
    public void onSuccess(Void result) {
        CallingActivityVideo callingActivityVideo = this.parent.activity;
        callingActivityVideo.chatsRef.e(callingActivityVideo.peerId).e(this.parent.activity.auth.a().u()).e("messages").a(new ChatMessagesListener(this));
    }
}
