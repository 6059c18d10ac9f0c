/*
 * Success callback for a Void task that takes no action when the task completes.
 */
package ar.welnorix.plax;

import com.google.android.gms.tasks.OnSuccessListener;

class EditProfileVoidListener implements OnSuccessListener<Void> {
    private final AvatarDeleteListener host;

    EditProfileVoidListener(AvatarDeleteListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Void aVoid) {

    }
}
