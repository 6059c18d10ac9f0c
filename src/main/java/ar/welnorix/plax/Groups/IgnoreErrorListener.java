/*
 * Failure callback for group tasks that drops the exception without logging or reporting it.
 */
package ar.welnorix.plax.Groups;

class IgnoreErrorListener implements com.google.android.gms.tasks.OnFailureListener {

    final Group group;

    IgnoreErrorListener(Group group) {
        this.group = group;
    }

    @Override
    public void onFailure(Exception e) {
        // error ignored
    }

}
