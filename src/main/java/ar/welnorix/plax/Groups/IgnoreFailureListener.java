package ar.welnorix.plax.Groups;

class IgnoreFailureListener implements c.e.b.a.f.f_2 {

    final Group group;

    IgnoreFailureListener(Group group) {
        this.group = group;
    }

    @Override
    public void a(Exception e) {
        // do nothing
    }

}
