/*
 * Demotes the target: closes the dialog, removes the id from the shared admin list and writes the
 * whole list under "admins" for the group.
 */
package ar.welnorix.plax.chat;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class RemoveAdminClickListener implements View.OnClickListener {
    final GroupOptionsDialog dialog;

    RemoveAdminClickListener(GroupOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Map<String, Object> update = new HashMap<>();
        // No presence or minimum check is made here, unlike the 25 cap applied when adding.
        ar.welnorix.plax.global.AppGlobals.groupIds.remove(dialog.targetId);
        update.put("admins", ar.welnorix.plax.global.AppGlobals.groupIds);
        dialog.groupsRef.e(dialog.groupId).a(update).addOnSuccessListener(new RemoveAdminDoneListener(this));
    }
}
