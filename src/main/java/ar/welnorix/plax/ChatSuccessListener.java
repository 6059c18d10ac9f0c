package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * On success, refreshes the chat with lastSender and messageKey.
 */
class ChatSuccessListener implements g_2<Void> {
    private final ChatSummaryWriter host;

    ChatSuccessListener(ChatSummaryWriter host) {
        this.host = host;
    }

    @Override
    public void a(Void aVoid) {
        host.parent.chat.updateChat(host.parent.chat.lastSender, host.parent.chat.messageKey);

    }
}
