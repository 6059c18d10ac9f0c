package ar.welnorix.plax.Groups;

/**
 * One member's summary was saved; nothing follows.
 */
class MemberGroupSavedListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    MemberGroupSavedListener(GroupMembersSavedListener parent) {
    }

    @Override
    public void onSuccess(Void aVoid) {
    }
}
