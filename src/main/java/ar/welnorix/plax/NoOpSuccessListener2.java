package ar.welnorix.plax;

/**
 * Success needs no follow-up here.
 */
class NoOpSuccessListener2 implements c.e.b.a.f.g_2<Void> {
    final AvatarUploadListener2 parent;

    NoOpSuccessListener2(AvatarUploadListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
    }
}
