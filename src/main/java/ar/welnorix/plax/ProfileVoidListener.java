/*
 * Success callback held with an AvatarPropagationListener that takes no action when the task
 * completes.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class ProfileVoidListener implements OnSuccessListener<Void> {
    private final AvatarPropagationListener listener;

    ProfileVoidListener(AvatarPropagationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void aVoid) {

    }
}
