/*
 * Second step after LastMessageListener. It writes the summary map into the signed-in user's own
 * Groups entry for the group, then hands on to MembersUpdateListener for the other members.
 */
package ar.welnorix.plax.Groups;

import java.util.Map;

class UserUpdateListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final LastMessageListener parent;
    final Map values;

    UserUpdateListener(LastMessageListener parent, Map values) {
        this.parent = parent;
        this.values = values;
    }

    @Override
    public void onSuccess(Void aVoid) {
        parent.group.usersRef.e(Group.auth.a().u()).e("Groups").e(parent.group.groupId).a(values).addOnSuccessListener(new MembersUpdateListener(this));
    }

}
