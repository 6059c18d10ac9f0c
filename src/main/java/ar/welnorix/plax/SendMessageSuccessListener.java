package ar.welnorix.plax;

import c.e.b.a.f.g_2;

/**
 * Last step of the send chain: after the summary write succeeds, reports lastMessage and the
 * message id to Chat.
 */
class SendMessageSuccessListener implements g_2<Void> {
    final UpdateChatSuccessListener parent;

    SendMessageSuccessListener(UpdateChatSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        parent.messageSent.chat.onMessageStored(parent.messageSent.chat.lastMessage, parent.messageSent.messageId);
    }
}
