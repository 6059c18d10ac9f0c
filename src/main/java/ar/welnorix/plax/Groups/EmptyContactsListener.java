/*
 * Success callback for each per-member write started by ContactsNotifyListener; the finished write
 * needs no further action.
 */
package ar.welnorix.plax.Groups;

class EmptyContactsListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final ContactsNotifyListener parent;

    EmptyContactsListener(ContactsNotifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // ignored
    }

}
