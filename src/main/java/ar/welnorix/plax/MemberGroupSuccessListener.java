/*
 * Success callback held by a GroupMembersListener; its body is empty, so nothing follows the
 * completed task.
 */
package ar.welnorix.plax;

class MemberGroupSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupMembersListener parent;

    MemberGroupSuccessListener(GroupMembersListener groupMembersListener) {
        this.parent = groupMembersListener;
    }

    @Override
    public void onSuccess(Void result) {
    }
}
