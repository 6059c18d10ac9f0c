/*
 * Failure callback for the contact-summary write started by SendSuccessListener; its empty body
 * leaves failures unreported.
 */
package ar.welnorix.plax;

class SaveFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final SendSuccessListener parent;

    SaveFailureListener(SendSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
