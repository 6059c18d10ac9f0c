/*
 * Click handler for adding the chosen users to a group. With a network and at least one pending
 * id, it shows the loading dialog, copies pendingIds into tempIds and starts a read handled by
 * GroupCreateListener, which continues the write chain. Otherwise it shows a Snackbar asking for a
 * selection or for internet.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import ar.welnorix.plax.global.AppGlobals;

import com.google.android.material.snackbar.Snackbar;
import com.meetnewpeople.chatonline.R;

class AddUsersClickListener implements View.OnClickListener {
    final AddUserGroup group;

    AddUsersClickListener(AddUserGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.isNetworkAvailable(group)) {
            if (AppGlobals.pendingIds.size() != 0) {
                group.loadingDialog.show();
                // tempIds must hold the new ids before the read starts, because
                // GroupCreateListener writes tempIds as the "users" list.
                AppGlobals.tempIds.addAll(AppGlobals.pendingIds);
                
                // GroupCreateListener keeps this listener so it can reach the AddUserGroup through
                // owner.group.
                group.database.e(group.auth.a().u()).e("Groups").e(group.groupId).a(new GroupCreateListener(AddUsersClickListener.this));
            } else {
                Snackbar mError = Snackbar.make(v, group.getString(R.string.plz_chs_per), Snackbar.LENGTH_LONG);
                mError.setAction("Action", null);
                mError.show();
            }
        } else {
            Snackbar mError = Snackbar.make(v, group.getString(R.string.check_int), Snackbar.LENGTH_LONG);
            mError.setAction("Action", null);
            mError.show();
        }
    }
}
