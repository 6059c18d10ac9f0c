package ar.welnorix.plax;

class FailureFlagListener implements c.e.b.a.f.f_2 {
    final Chat chat;

    FailureFlagListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(Exception e) {
        // Only sets the flag; nothing here resets it, so it stays set.
        this.chat.taskFailed = true;
    }
}
