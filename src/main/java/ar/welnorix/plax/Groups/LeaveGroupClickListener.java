/*
 * Yes-button handler of the leave dialog. It finishes AppGlobals.storyActivity, then starts the
 * write on this group's entry that RemoveUserSuccessListener continues.
 */
package ar.welnorix.plax.Groups;

import android.content.DialogInterface;

import ar.welnorix.plax.global.AppGlobals;

class LeaveGroupClickListener implements android.content.DialogInterface.OnClickListener {
    final ExitGroupClickListener owner;

    LeaveGroupClickListener(ExitGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // storyActivity is finished before the write starts, so it closes even if the write fails.
        AppGlobals.storyActivity.finish();
        owner.group.usersRef.e(owner.group.auth.a().u()).e("Groups").e(owner.group.groupId).f().addOnSuccessListener(new RemoveUserSuccessListener(this));
    }
}
