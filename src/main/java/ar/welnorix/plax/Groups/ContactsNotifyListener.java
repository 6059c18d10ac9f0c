package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

class ContactsNotifyListener implements c.e.b.a.f.g_2<Void> {

    final ContactsSnapshotHolder parent;

    ContactsNotifyListener(ContactsSnapshotHolder parent) {
        this.parent = parent;
    }

    @Override
    public void a(Void aVoid) {

        parent.holder.group.notifyMembers(parent.holder.group.contactsMessage, parent.holder.group.messageId);

        for(int i = 0; i< AppGlobals.tempIds.size(); i++){

            if(!AppGlobals.tempIds.get(i).equals(Group.firebaseAuth.a().u())) {
                parent.holder.group.usersRef.e(AppGlobals.tempIds.get(i)).e("Groups").e(parent.holder.group.groupKey).a(parent.values).a(new EmptyContactsListener(this));
            }
        }
    }
}
