/*
 * Runs after a write succeeds. It notifies the group's members of the last message using
 * group.messageId. It then copies the parent's values map into each member's Groups entry under
 * this group's id.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

class ContactsNotifyListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final ContactsSnapshotHolder parent;

    ContactsNotifyListener(ContactsSnapshotHolder parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {

        parent.holder.group.notifyMembers(parent.holder.group.lastMessage, parent.holder.group.messageId);

        for(int i = 0; i< AppGlobals.tempIds.size(); i++){

            // The signed-in user's id is skipped, so only the other ids in AppGlobals.tempIds get
            // a write.
            if(!AppGlobals.tempIds.get(i).equals(Group.auth.a().u())) {
                parent.holder.group.usersRef.e(AppGlobals.tempIds.get(i)).e("Groups").e(parent.holder.group.groupId).a(parent.values).addOnSuccessListener(new EmptyContactsListener(this));
            }
        }
    }
}
