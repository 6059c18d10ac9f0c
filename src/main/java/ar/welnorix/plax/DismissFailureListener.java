/*
 * Failure callback that only dismisses the progress dialog on its AvatarUrlListener's activity and
 * shows no message.
 */
package ar.welnorix.plax;

class DismissFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final AvatarUrlListener parent;

    DismissFailureListener(AvatarUrlListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
        parent.activity.progressDialog.dismiss();
    }
}
