/*
 * Completion callback attached to the delivered-status write in StatusListener; it holds that
 * listener but takes no action on success or failure.
 */
package ar.welnorix.plax.notify;

class StatusSentListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    final StatusListener statusListener;

    StatusSentListener(StatusListener statusListener) {

        this.statusListener = statusListener;

    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {

    }
}
