package ar.welnorix.plax.chat;

class ChatClearListener implements c.e.b.a.f.e_2<Void> {
    final DeleteMessageClickListener parent;

    ChatClearListener(DeleteMessageClickListener parent) {
        this.parent = parent;
    }

    /**
     * Runs whatever the result of the clear. It then checks the receiver's copy at
     * otherChatsRef/<chatId>/<uid>/messages/<messageId>.
     */
    @Override
    public void a(c.e.b.a.f.k_2<Void> task) {
        parent.dialog.otherChatsRef.e(parent.dialog.chatId).e(parent.dialog.auth.a().u())
                .e("messages").e(parent.dialog.messageId)
                .a(new PresenceListener(this));
    }
}
