package ar.welnorix.plax.chat;

class GroupFanoutListener implements c.e.b.a.f.g_2<Void> {
    final ChatUpdateListener updateListener;

    GroupFanoutListener(ChatUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void a(Void unused) {
        LastMessageWriteListener w = updateListener.writeListener;
        w.dialog.updateLastMessage(w.lastMessage, w.content);
        for (int i = 0; i < ar.welnorix.plax.global.AppGlobals.tempIds.size(); i++) {
            if (!ar.welnorix.plax.global.AppGlobals.tempIds.get(i).equals(w.dialog.auth.a().u())) {
                w.dialog.usersRef.e(ar.welnorix.plax.global.AppGlobals.tempIds.get(i)).e("Groups").e(w.dialog.chatId).a(updateListener.map).a(new GroupSaveDoneListener(this));
            }
        }
    }
}
