package ar.welnorix.plax.calls;

import c.e.b.a.f.g_2;

class VideoChatUpdateListener implements g_2<Void> {
    final ContactSummaryListener parent;

    VideoChatUpdateListener(ContactSummaryListener contactSummaryListener) {
        this.parent = contactSummaryListener;
    }

    public void a(Void unused) {
        // Seven parent hops reach the video activity. This passes duration where the voice chain
        // passes messageId.
        this.parent.parent.parent.parent.parent.parent.parent.activity.updateVideoChatList(this.parent.parent.parent.parent.parent.parent.parent.activity.lastMessage, this.parent.parent.parent.parent.parent.parent.parent.activity.duration, this.parent.parent.parent.parent.parent.parent.parent.activity.peerId);
    }
}
