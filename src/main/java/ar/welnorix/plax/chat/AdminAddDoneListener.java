package ar.welnorix.plax.chat;

class AdminAddDoneListener implements c.e.b.a.f.g_2<Void> {
    final AddAdminClickListener clickListener;

    AdminAddDoneListener(AddAdminClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(Void unused) {
    }
}
