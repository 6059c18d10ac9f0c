package ar.welnorix.plax;

/**
 * Success needs no follow-up here.
 */
class NoOpSuccessListener2 implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final AvatarUploadListener2 parent;

    NoOpSuccessListener2(AvatarUploadListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
