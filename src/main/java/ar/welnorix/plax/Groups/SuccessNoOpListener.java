/*
 * Ends the chain from MembersUpdateListener; a successful per-member write needs no follow-up
 * here.
 */
package ar.welnorix.plax.Groups;

class SuccessNoOpListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final MembersUpdateListener parent;

    SuccessNoOpListener(MembersUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }

}
