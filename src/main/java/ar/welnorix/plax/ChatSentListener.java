package ar.welnorix.plax;

class ChatSentListener implements c.e.b.a.f.g_2<Void> {
    final ProfileSaveListener2 owner;

    ChatSentListener(ProfileSaveListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Void v) {
        owner.owner.chat.onChatSaved(owner.owner.chat.messageText, owner.owner.chat.recipients.get(0));
    }
}
