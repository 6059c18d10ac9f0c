package ar.welnorix.plax.chat;

class PresenceListener implements com.google.firebase.database.C {
    final ChatClearListener parent;

    PresenceListener(ChatClearListener parent) {
        this.parent = parent;
    }

    /**
     * If the read fails, the flag is left as it is and onReceiverChecked is not called.
     */
    @Override
    public void a(com.google.firebase.database.d_2 snapshot) {
        // Record whether the message is gone from the other side of the chat
        if (snapshot.a()) {
            parent.parent.dialog.receiverCopyMissing = false;
        } else {
            parent.parent.dialog.receiverCopyMissing = true;
        }
        parent.parent.dialog.onReceiverChecked();
    }

    @Override
    public void a(com.google.firebase.database.e_2 error) {}
}
