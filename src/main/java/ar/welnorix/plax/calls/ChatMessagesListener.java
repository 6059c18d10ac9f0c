/*
 * Middle link of the call message chain: when snapshot.a() is true, it passes a CallMessageWriter
 * to chatsRef for the current user, peerId and "messages".
 */
package ar.welnorix.plax.calls;

class ChatMessagesListener implements com.google.firebase.database.C {
    final MessageQueryStarter parent;

    ChatMessagesListener(MessageQueryStarter messageQueryStarter) {
        this.parent = messageQueryStarter;
    }

    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        // A NullPointerException, for example from auth.a() returning null, skips the step without
        // any write.
        try {
            if (snapshot.a()) {
                this.parent.parent.activity.chatsRef.e(this.parent.parent.activity.auth.a().u()).e(this.parent.parent.activity.peerId).e("messages").a(new CallMessageWriter(this));
            }
        } catch (NullPointerException unused) {
        }
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {
    }
}
