package ar.welnorix.plax;

class MessageSaveFailure implements com.google.android.gms.tasks.OnFailureListener {
    final ProfileSaveListener2 parent;

    MessageSaveFailure(ProfileSaveListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Exception e) {

    }
}
