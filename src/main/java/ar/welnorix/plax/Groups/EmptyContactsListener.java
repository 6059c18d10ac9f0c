package ar.welnorix.plax.Groups;

class EmptyContactsListener implements c.e.b.a.f.g_2<Void> {

    final ContactsNotifyListener parent;

    EmptyContactsListener(ContactsNotifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {
        // ignored
    }

}
