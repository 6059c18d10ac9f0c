package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;
import java.util.Map;

class LastMessageWriteListener implements g_2<Void> {
    final ChatLastMessageWriter parent;
    final Map map;


    LastMessageWriteListener(ChatLastMessageWriter chatLastMessageWriter, Map map) {
        this.parent = chatLastMessageWriter;
        this.map = map;
    }

    public void a(Void unused) {
        // Sends the same summary map under the reverse key order, userAuth.a().u() then peerId, so
        // both entries hold identical values.
        this.parent.parent.parent.parent.parent.parent.activity.chatsRef.e(this.parent.parent.parent.parent.parent.parent.activity.userAuth.a().u()).e(this.parent.parent.parent.parent.parent.parent.activity.peerId).a(this.map).a(new ChatUpdateListener(this));
    }
}
