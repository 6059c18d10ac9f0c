package ar.welnorix.plax;

class UpdateSuccessListener implements c.e.b.a.f.g_2<Void> {
    final ImageUpdateCompleteListener parent;

    UpdateSuccessListener(ImageUpdateCompleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void task) {
    }
}
