/*
 * Failure callback holding a UserProfileWriter; its empty onFailure gives failed tasks no visible
 * response.
 */
package ar.welnorix.plax;

class SilentFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final UserProfileWriter parent;

    SilentFailureListener(UserProfileWriter parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
