package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;

class CallMessagesLoader implements g_2<Void> {
    final CallDurationWriter parent;

    CallMessagesLoader(CallDurationWriter callDurationWriter) {
        this.parent = callDurationWriter;
    }

    public void a(Void unused) {
        // Reads messages under peerId then userAuth.a().u() before CallMessagesListener checks the
        // other order.
        this.parent.activity.chatsRef.e(this.parent.activity.peerId).e(this.parent.activity.userAuth.a().u()).e("messages").a(new CallMessagesListener(this));
    }
}
