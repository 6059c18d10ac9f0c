package ar.welnorix.plax.chat;

class GroupSaveDoneListener implements c.e.b.a.f.g_2<Void> {
    final GroupFanoutListener fanoutListener;

    GroupSaveDoneListener(GroupFanoutListener fanoutListener) {
        this.fanoutListener = fanoutListener;
    }

    @Override
    public void a(Void unused) {
    }
}
