package ar.welnorix.plax;

/**
 * The per-member Groups write needs no follow-up, so the result is ignored.
 */
class NoOpSuccessListener3 implements c.e.b.a.f.g_2<Void> {
    final GroupMembersListener parent;

    NoOpSuccessListener3(GroupMembersListener groupMembersListener) {
        this.parent = groupMembersListener;
    }

    @Override
    public void a(Void result) {
    }
}
