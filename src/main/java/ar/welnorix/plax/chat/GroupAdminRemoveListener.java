/*
 * Third step of removing a member: after the users list is written, drops the target from the
 * shared admin list when present and writes that list under "admins", ending at
 * AdminListDoneListener.
 */
package ar.welnorix.plax.chat;

import java.util.HashMap;
import java.util.Map;

class GroupAdminRemoveListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GroupMemberRemoveListener memberListener;

    GroupAdminRemoveListener(GroupMemberRemoveListener memberListener) {
        this.memberListener = memberListener;
    }

    @Override
    public void onSuccess(Void unused) {
        // A member who is not an admin skips the write, so the chain ends here for them.
        if (ar.welnorix.plax.global.AppGlobals.groupIds.contains(memberListener.clickListener.dialog.targetId)) {
            Map<String, Object> update = new HashMap<>();
            ar.welnorix.plax.global.AppGlobals.groupIds.remove(memberListener.clickListener.dialog.targetId);
            update.put("admins", ar.welnorix.plax.global.AppGlobals.groupIds);
            memberListener.clickListener.dialog.groupsRef.e(memberListener.clickListener.dialog.groupId).a(update).addOnSuccessListener(new AdminListDoneListener(this));
        }
    }
}
