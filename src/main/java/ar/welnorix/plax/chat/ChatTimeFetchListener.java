package ar.welnorix.plax.chat;

/**
 * Reads the server time from the "time" node; the time view is then shown
 * only for a recent, unread, still visible message.
 */
class ChatTimeFetchListener implements c.e.b.a.f.g_2<Void> {
    final MessageOptionsDialog dialog;

    ChatTimeFetchListener(MessageOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Void unused) {
        dialog.rootRef.e("time").a(new ChatTimeListener(this));
    }
}
