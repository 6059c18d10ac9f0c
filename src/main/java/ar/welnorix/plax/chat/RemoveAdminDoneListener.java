package ar.welnorix.plax.chat;

class RemoveAdminDoneListener implements c.e.b.a.f.g_2<Void> {
    final RemoveAdminClickListener clickListener;

    RemoveAdminDoneListener(RemoveAdminClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Void unused) {
    }
}
