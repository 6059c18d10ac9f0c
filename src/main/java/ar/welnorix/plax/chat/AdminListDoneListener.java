package ar.welnorix.plax.chat;

class AdminListDoneListener implements c.e.b.a.f.g_2<Void> {
    final GroupAdminRemoveListener adminListener;

    AdminListDoneListener(GroupAdminRemoveListener adminListener) {
        this.adminListener = adminListener;
    }

    @Override
    public void a(Void unused) {
    }
}
