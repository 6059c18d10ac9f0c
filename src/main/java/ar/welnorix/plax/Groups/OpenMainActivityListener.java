/*
 * Last success callback of the leave chain for admins. After the admins list is written, it opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, reaching the ProfileGroup through four owner links.
 */
package ar.welnorix.plax.Groups;

import android.content.Intent;

import ar.welnorix.plax.MainActivity;

class OpenMainActivityListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final LeaveGroupSuccessListener owner;

    OpenMainActivityListener(LeaveGroupSuccessListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void result) {
        Intent intent = new Intent(owner.owner.owner.owner.group, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.owner.owner.owner.group.startActivity(intent);
    }
}
