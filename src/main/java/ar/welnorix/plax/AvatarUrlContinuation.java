package ar.welnorix.plax;

import android.net.Uri;

class AvatarUrlContinuation implements c.e.b.a.f.c_2<com.google.firebase.storage.K.a_2, c.e.b.a.f.k_2<Uri>> {
    final EditProfile profile;
    final com.google.firebase.storage.k_2 storageRef;

    AvatarUrlContinuation(EditProfile editProfile, com.google.firebase.storage.k_2 avatarRef) {
        this.profile = editProfile;
        this.storageRef = avatarRef;
    }

    @Override
    public c.e.b.a.f.k_2<Uri> a(c.e.b.a.f.k_2<com.google.firebase.storage.K.a_2> task) throws Exception {
        // When the upload task succeeded, the chain continues with storageRef.b(). Otherwise the
        // upload's exception is rethrown, so the chained task fails too.
        if (task.e()) {
            return this.storageRef.b();
        }
        throw task.a();
    }
}
