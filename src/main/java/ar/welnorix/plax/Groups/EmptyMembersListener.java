/*
 * Ends the chain from MembersNotifyListener: a per-member Groups write has succeeded and nothing
 * more is done.
 */
package ar.welnorix.plax.Groups;

class EmptyMembersListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final MembersNotifyListener parent;

    EmptyMembersListener(MembersNotifyListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // ignored
    }

}
