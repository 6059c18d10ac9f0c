/*
 * Last step of the group summary chain. It calls notifyGroup with the message, chat key and group
 * id. It then copies the summary map into Groups/groupId under each member except the current
 * user, with each write followed by MemberGroupSuccessListener. The members are the getTags() list
 * of the AppGlobals.blockedAuthors entry that indexOfGroup finds for groupId.
 */
package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

class GroupMembersListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupsWriteListener parent;

    GroupMembersListener(GroupsWriteListener groupsWriteListener) {
        this.parent = groupsWriteListener;
    }

    @Override
    public void onSuccess(Void result) {
        this.parent.parent.forward.notifyGroup(this.parent.parent.lastMessage, this.parent.parent.chatKey, this.parent.parent.groupId);
        int i = 0;
        // The entry is looked up again on each loop test and access. For example, tags [me, A, B]
        // produce writes for A and B only.
        while (i < ((chat.model.UserImpl) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).getTags().size()) {
            if (!((String) ((chat.model.UserImpl) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).getTags().get(i)).equals(this.parent.parent.forward.auth.getCurrentUser().getUid())) {
                this.parent.parent.forward.usersRef.child((String) ((chat.model.UserImpl) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).getTags().get(i)).child("Groups").child(this.parent.parent.groupId).updateChildren(this.parent.data).addOnSuccessListener(new MemberGroupSuccessListener(this));
            }
            i++;
        }
    }
}
