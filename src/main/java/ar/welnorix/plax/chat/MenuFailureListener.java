/*
 * Failure callback holding the message dialog; a failed task produces no toast or other action.
 */
package ar.welnorix.plax.chat;

class MenuFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final MessageOptionsDialog dialog;

    MenuFailureListener(MessageOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
