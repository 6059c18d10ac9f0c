package ar.welnorix.plax.chat;

/**
 * Reads the server time from the "time" node; the time view is then shown
 * only for a recent, unread, still visible message.
 */
class ChatTimeFetchListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final MessageOptionsDialog dialog;

    ChatTimeFetchListener(MessageOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Void unused) {
        dialog.rootRef.e("time").a(new ChatTimeListener(this));
    }
}
