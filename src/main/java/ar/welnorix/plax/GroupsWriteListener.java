/*
 * Middle step of the group summary chain. Once groupsRef has the summary, it writes the same map
 * to usersRef/myUid/Groups/groupId and then moves on to GroupMembersListener for the other
 * members.
 */
package ar.welnorix.plax;

import java.util.Map;

class GroupsWriteListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupLastMessageListener parent;
    final Map data;

    GroupsWriteListener(GroupLastMessageListener groupLastMessageListener, Map data) {
        this.parent = groupLastMessageListener;
        this.data = data;
    }

    @Override
    public void onSuccess(Void result) {
        this.parent.forward.usersRef.child(this.parent.forward.auth.getCurrentUser().getUid()).child("Groups").child(this.parent.groupId).updateChildren(this.data).addOnSuccessListener(new GroupMembersListener(this));
    }
}
