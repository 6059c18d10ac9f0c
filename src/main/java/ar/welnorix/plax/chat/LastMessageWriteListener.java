package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

class LastMessageWriteListener implements c.e.b.a.f.g_2<Void> {
    final MessageOptionsDialog dialog;
    final String lastMessage, content;
    final Object messageDate;

    LastMessageWriteListener(MessageOptionsDialog dialog, String lastMessage, Object messageDate, String content) {
        this.dialog = dialog;
        this.lastMessage = lastMessage;
        this.messageDate = messageDate;
        this.content = content;
    }

    @Override
    public void a(Void unused) {
        Map m = new HashMap<>();
        m.put("lastmessage", lastMessage);
        m.put("lastsender", dialog.auth.a().u());
        m.put("lastsenderava", ar.welnorix.plax.global.AppGlobals.userName);
        m.put("messDate", messageDate);
        dialog.chatsRef.e(dialog.chatId).a(m).a(new ChatUpdateListener(this, m));
    }
}
