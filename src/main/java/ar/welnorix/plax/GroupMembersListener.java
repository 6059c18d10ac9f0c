package ar.welnorix.plax;

import ar.welnorix.plax.global.AppGlobals;

class GroupMembersListener implements c.e.b.a.f.g_2<Void> {
    final GroupsWriteListener parent;

    GroupMembersListener(GroupsWriteListener groupsWriteListener) {
        this.parent = groupsWriteListener;
    }

    @Override
    public void a(Void result) {
        // notifyGroup is called before any per-member write starts.
        this.parent.parent.forward.notifyGroup(this.parent.parent.lastMessage, this.parent.parent.chatKey, this.parent.parent.groupId);
        int i = 0;
        while (i < ((c.k.a.b.a_2) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).k().size()) {
            // The current user is skipped because GroupsWriteListener already wrote their Groups
            // entry.
            if (!((String) ((c.k.a.b.a_2) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).k().get(i)).equals(this.parent.parent.forward.auth.getCurrentUser().getUid())) {
                // Each other member gets the same data map under
                // usersRef/<member>/Groups/<groupId>.
                this.parent.parent.forward.usersRef.child((String) ((c.k.a.b.a_2) AppGlobals.blockedAuthors.get(this.parent.parent.forward.indexOfGroup(AppGlobals.blockedAuthors, this.parent.parent.groupId))).k().get(i)).child("Groups").child(this.parent.parent.groupId).updateChildren(this.parent.data).a(new NoOpSuccessListener3(this));
            }
            i++;
        }
    }
}
