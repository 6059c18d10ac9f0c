/*
 * Success handler for an avatar copy started by AvatarPropagationListener; it keeps that parent
 * but does nothing with the result.
 */
package ar.welnorix.plax;

/**
 * Success needs no follow-up here.
 */
class UserRoomAvatarSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AvatarPropagationListener parent;

    UserRoomAvatarSuccessListener(AvatarPropagationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
