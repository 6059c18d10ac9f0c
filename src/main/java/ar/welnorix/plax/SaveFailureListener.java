package ar.welnorix.plax;

class SaveFailureListener implements c.e.b.a.f.f_2 {
    final SendSuccessListener parent;

    SaveFailureListener(SendSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e) {
    }
}
