/*
 * Failure callback for a forward write; the exception is dropped and nothing further runs.
 */
package ar.welnorix.plax;

class ForwardFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final Forward forward;

    ForwardFailureListener(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
