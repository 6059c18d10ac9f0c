/*
 * Second step of removing a member: once the membership entry is gone, removes the target from the
 * shared member list and writes the remaining list under "users", then GroupAdminRemoveListener
 * runs.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

class GroupMemberRemoveListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupDeleteClickListener clickListener;

    GroupMemberRemoveListener(GroupDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void unused) {
        Map<String, Object> update = new HashMap<>();
        ar.welnorix.plax.global.AppGlobals.tempIds.remove(clickListener.dialog.targetId);
        update.put("users", ar.welnorix.plax.global.AppGlobals.tempIds);
        clickListener.dialog.groupsRef.e(clickListener.dialog.groupId).a(update).addOnSuccessListener(new GroupAdminRemoveListener(this));
    }
}
