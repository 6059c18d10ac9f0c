package ar.welnorix.plax;

/**
 * Last step of sending: after the contact entry is saved, Chat is told about its current
 * lastMessage and messageId.
 */
class SaveSuccessListener implements c.e.b.a.f.g_2<Void> {
    final SendSuccessListener parent;

    SaveSuccessListener(SendSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        Chat chat = parent.parent.chat;
        chat.onMessageSaved(chat.lastMessage, chat.messageId);
    }
}
