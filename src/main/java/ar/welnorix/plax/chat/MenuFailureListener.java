package ar.welnorix.plax.chat;

class MenuFailureListener implements c.e.b.a.f.f_2 {
    final MessageOptionsDialog dialog;

    MenuFailureListener(MessageOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Exception e) {
    }
}
