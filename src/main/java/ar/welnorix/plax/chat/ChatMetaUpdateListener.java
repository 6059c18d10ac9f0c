package ar.welnorix.plax.chat;

class ChatMetaUpdateListener implements c.e.b.a.f.e_2<Void> {
    final MessageWriteListener outer;

    ChatMetaUpdateListener(MessageWriteListener listener) {
        outer = listener;
    }

    @Override
    public void a(c.e.b.a.f.k_2<Void> task) {
        // Group sends stop here. Only one-to-one chats write chatMeta under targetId and then the
        // current user's id.
        if (!outer.dialog.isGroup) {
            MessageOptionsDialog dialog = outer.dialog;
            dialog.chatsRef.e(dialog.targetId).e(outer.dialog.auth.a()
                                .u()).a(outer.dialog.chatMeta).a(new ChatSendListener(this));
        }
    }
}
