/*
 * Second write of the summary chain. It copies the map into the signed-in user's own Groups entry
 * for this group, then lets MembersNotifyListener notify and update the other members.
 */
package ar.welnorix.plax.Groups;

import java.util.Map;

class LastMessageUpdateListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final LastMessageMapListener parent;
    final Map values;

    LastMessageUpdateListener(LastMessageMapListener parent, Map values) {
        this.parent = parent;
        this.values = values;
    }

    @Override
    public void onSuccess(Void aVoid) {
        parent.group.usersRef.e(Group.auth.a().u()).e("Groups").e(parent.group.groupId).a(values).addOnSuccessListener(new MembersNotifyListener(this));
    }

}
