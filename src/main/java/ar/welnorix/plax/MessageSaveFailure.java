package ar.welnorix.plax;

class MessageSaveFailure implements c.e.b.a.f.f_2 {
    final ProfileSaveListener2 parent;

    MessageSaveFailure(ProfileSaveListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {

    }
}
