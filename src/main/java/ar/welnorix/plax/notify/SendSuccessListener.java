package ar.welnorix.plax.notify;

/**
 * Nothing runs on success; the instance only keeps its UnreadIncrementListener reference.
 */
class SendSuccessListener implements c.e.b.a.f.g_2<Void> {
    final UnreadIncrementListener unreadIncrementListener;

    SendSuccessListener(UnreadIncrementListener unreadIncrementListener) {
        this.unreadIncrementListener = unreadIncrementListener;
    }


    @Override
    public void a(Void aVoid) {
    }
}
