package ar.welnorix.plax.Groups;

class SuccessNoOpListener implements c.e.b.a.f.g_2<Void> {

    final MembersUpdateListener parent;

    SuccessNoOpListener(MembersUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
    }

}
