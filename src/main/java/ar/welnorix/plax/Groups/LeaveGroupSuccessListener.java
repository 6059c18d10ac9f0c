/*
 * Third step of leaving a group, after the users list is written. If the current id is in
 * AppGlobals.groupIds, it removes it, writes the shorter list as "admins", and
 * OpenMainActivityListener then opens MainActivity. Otherwise MainActivity opens at once.
 */
package ar.welnorix.plax.Groups;

import android.content.Intent;

import ar.welnorix.plax.MainActivity;
import ar.welnorix.plax.global.AppGlobals;

import java.util.HashMap;
import java.util.Map;

class LeaveGroupSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final RemoveUserSuccessListener owner;

    LeaveGroupSuccessListener(RemoveUserSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void result) {
        if (AppGlobals.groupIds.contains(owner.owner.owner.group.auth.a().u())) {
            Map<String, Object> adminUpdate = new HashMap<>();
            // For example admins [a, b], leaving as a, become [b] before the write.
            AppGlobals.groupIds.remove(owner.owner.owner.group.auth.a().u());
            adminUpdate.put("admins", AppGlobals.groupIds);
            
            owner.owner.owner.group.groupsRef.e(owner.owner.owner.group.groupId).a(adminUpdate).addOnSuccessListener(new OpenMainActivityListener(this));
        } else {
            Intent intent = new Intent(owner.owner.owner.group, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the task
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.owner.owner.group.startActivity(intent);
        }
    }
}
