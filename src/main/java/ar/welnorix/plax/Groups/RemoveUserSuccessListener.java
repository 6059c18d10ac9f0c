/*
 * Second step of leaving a group, after the user's own group entry is handled. It takes the
 * current id out of AppGlobals.tempIds, writes the rest as "users" under groupId and continues
 * with LeaveGroupSuccessListener.
 */
package ar.welnorix.plax.Groups;

import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class RemoveUserSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final LeaveGroupClickListener owner;

    RemoveUserSuccessListener(LeaveGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void result) {
        Map<String, Object> userUpdate = new HashMap<>();
        // For example users [a, b, c], leaving as b, are written as [a, c]; an id not in the list
        // leaves it unchanged.
        AppGlobals.tempIds.remove(owner.owner.group.auth.a().u());
        userUpdate.put("users", AppGlobals.tempIds);

        owner.owner.group.groupsRef.e(owner.owner.group.groupId).a(userUpdate).addOnSuccessListener(new LeaveGroupSuccessListener(this));
    }
}
