package ar.welnorix.plax.Groups;

class IgnoreErrorListener implements c.e.b.a.f.f_2 {

    final Group group;

    IgnoreErrorListener(Group group) {
        this.group = group;
    }

    @Override
    public void a(Exception e) {
        // error ignored
    }

}
