/*
 * Starts member removal: closes the dialog, then calls f() on the target's Groups entry for this
 * group, with GroupMemberRemoveListener running next on success.
 */
package ar.welnorix.plax.chat;

import android.view.View;

class GroupDeleteClickListener implements View.OnClickListener {
    final GroupOptionsDialog dialog;

    GroupDeleteClickListener(GroupOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.usersRef.e(dialog.targetId).e("Groups").e(dialog.groupId).f().addOnSuccessListener(new GroupMemberRemoveListener(this));
    }
}
