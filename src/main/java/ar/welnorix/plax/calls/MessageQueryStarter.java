package ar.welnorix.plax.calls;

/**
 * Runs after the call record update succeeds. It starts the messages lookup under peerId, then the
 * own id.
 */
class MessageQueryStarter implements c.e.b.a.f.g_2<Void> {
    final CallDurationUpdater parent;

    MessageQueryStarter(CallDurationUpdater callDurationUpdater) {
        this.parent = callDurationUpdater;
    }

    @Override
    public void a(Void result) {
        CallingActivityVideo callingActivityVideo = this.parent.activity;
        callingActivityVideo.chatsRef.e(callingActivityVideo.peerId).e(this.parent.activity.auth.a().u()).e("messages").a(new ChatMessagesListener(this));
    }
}
