/*
 * Success callback for a Void task that keeps a reference to its UnreadIncrementListener but does
 * nothing when the task succeeds.
 */
package ar.welnorix.plax.notify;

class SendSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final UnreadIncrementListener unreadIncrementListener;

    SendSuccessListener(UnreadIncrementListener unreadIncrementListener) {
        this.unreadIncrementListener = unreadIncrementListener;
    }


    @Override
    public void onSuccess(Void aVoid) {
    }
}
