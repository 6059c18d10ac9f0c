/*
 * Swallows a failed task's exception; the group screen takes no action and shows nothing when a
 * task fails.
 */
package ar.welnorix.plax.Groups;

class IgnoreFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    final Group group;

    IgnoreFailureListener(Group group) {
        this.group = group;
    }

    @Override
    public void onFailure(Exception e) {
        // do nothing
    }

}
