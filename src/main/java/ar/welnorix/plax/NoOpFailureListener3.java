package ar.welnorix.plax;

/**
 * Failures are ignored; nothing is retried or shown to the user.
 */
class NoOpFailureListener3 implements com.google.android.gms.tasks.OnFailureListener {
    final Chat chat;

    NoOpFailureListener3(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
