/*
 * Last step of the chain started by LastMessageListener. It notifies members using that listener's
 * key as the message id. It then copies the summary map into each member's Groups entry, skipping
 * the signed-in user, whose entry UserUpdateListener already wrote.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

class MembersUpdateListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {

    final UserUpdateListener parent;

    MembersUpdateListener(UserUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {

        parent.parent.group.notifyMembers(parent.parent.group.lastMessage, parent.parent.key);

        int i;
        for (i = 0; i< AppGlobals.tempIds.size(); i++){
            if (!AppGlobals.tempIds.get(i).equals(Group.auth.a().u())) {
                parent.parent.group.usersRef.e(AppGlobals.tempIds.get(i)).e("Groups").e(parent.parent.group.groupId).a(parent.values).addOnSuccessListener(new SuccessNoOpListener(this));
            }
        }
    }

}
