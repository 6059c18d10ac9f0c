package ar.welnorix.plax.Groups;

class EmptyMembersListener implements c.e.b.a.f.g_2<Void> {

    final MembersNotifyListener parent;

    EmptyMembersListener(MembersNotifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        // ignored
    }

}
