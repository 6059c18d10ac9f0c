package ar.welnorix.plax;

class RefreshChatListener implements c.e.b.a.f.g_2<Void> {
    final LocationPermissionListener parent;

    RefreshChatListener(LocationPermissionListener locationPermissionListener) {
        this.parent = locationPermissionListener;
    }

    @Override
    public void a(Void result) {
        // Reloads the chat when the friend's chat-entry write calls back.
        this.parent.parent.chat.refreshChat();
    }
}
