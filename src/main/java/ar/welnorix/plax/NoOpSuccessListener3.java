package ar.welnorix.plax;

/**
 * The per-member Groups write needs no follow-up, so the result is ignored.
 */
class NoOpSuccessListener3 implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupMembersListener parent;

    NoOpSuccessListener3(GroupMembersListener groupMembersListener) {
        this.parent = groupMembersListener;
    }

    @Override
    public void onSuccess(Void result) {
    }
}
