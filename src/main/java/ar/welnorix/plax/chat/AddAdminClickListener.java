/*
 * Promotes the dialog's target to group admin: after closing the dialog it checks the shared admin
 * list, then writes the whole list under "admins" for the group, with AdminAddDoneListener on
 * success.
 */
package ar.welnorix.plax.chat;

import android.view.View;
import android.widget.Toast;

import com.meetnewpeople.chatonline.R;

import java.util.HashMap;
import java.util.Map;

class AddAdminClickListener implements View.OnClickListener {
    final GroupOptionsDialog dialog;

    AddAdminClickListener(GroupOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The cap is strict: with 24 ids the target is added to make 25, while at 25 the maxadmin
        // toast shows and nothing is written.
        if (ar.welnorix.plax.global.AppGlobals.groupIds.size() < 25) {
            if (ar.welnorix.plax.global.AppGlobals.groupIds.indexOf(dialog.targetId) == -1) {
                Map<String, Object> update = new HashMap<>();
                ar.welnorix.plax.global.AppGlobals.groupIds.add(dialog.targetId);
                update.put("admins", ar.welnorix.plax.global.AppGlobals.groupIds);
                dialog.groupsRef.e(dialog.groupId).a(update).addOnSuccessListener(new AdminAddDoneListener(this));
            } else {
                Toast.makeText(ar.welnorix.plax.global.AppGlobals.logoutActivity, R.string.this_usr_adm, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ar.welnorix.plax.global.AppGlobals.logoutActivity, R.string.maxadmin, Toast.LENGTH_SHORT).show();
        }
    }
}
