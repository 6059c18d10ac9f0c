package ar.welnorix.plax.Groups;

/**
 * One member's summary was saved; nothing follows.
 */
class MemberGroupSavedListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupMembersSavedListener parent;

    MemberGroupSavedListener(GroupMembersSavedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
