/*
 * After the avatar write succeeds, passes the same map, which now holds the encrypted avatar, on
 * to updateGroup.
 */
package ar.welnorix.plax.chat;

class AvatarSaveSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AvatarUploadListener parent;

    AvatarSaveSuccessListener(AvatarUploadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void result) {
        parent.activity.updateGroup(parent.data);

    }
}
