package ar.welnorix.plax.Groups;

import java.util.Map;

/**
 * After the group node took the last-message values: the same values go to my summary
 * Users/<me>/Groups/<gid>, then ContactsNotifyListener pushes and copies them to the other members.
 */
class ContactsSnapshotHolder implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final LastMessageMapListener holder;
    final Map values;

    ContactsSnapshotHolder(LastMessageMapListener holder, Map values) {
        this.holder = holder;
        this.values = values;
    }

    @Override
    public void onSuccess(Void aVoid) {
        holder.group.usersRef.child(Group.auth.a().u()).child("Groups").child(holder.group.groupId).a(values).addOnSuccessListener(new ContactsNotifyListener(this));
    }
}
