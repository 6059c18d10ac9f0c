package ar.welnorix.plax.chat;

import java.util.Map;

class ChatUpdateListener implements c.e.b.a.f.g_2<Void> {
    final LastMessageWriteListener writeListener;
    final Map map;

    ChatUpdateListener(LastMessageWriteListener writeListener, Map map) {
        this.writeListener = writeListener;
        this.map = map;
    }

    @Override
    public void a(Void unused) {
        writeListener.dialog.usersRef.e(writeListener.dialog.auth.a().u()).e("Groups").e(writeListener.dialog.chatId).a(map).a(new GroupFanoutListener(this));
    }
}
