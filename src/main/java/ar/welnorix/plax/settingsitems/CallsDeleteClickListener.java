/*
 * Click handler on CallsSetting. With a network it shows the loading dialog and attaches
 * CallsDeleteCallback to the task from databaseRef.e(...).f(), keyed by auth.a().u(); offline it
 * only toasts check_int and starts no task.
 */
package ar.welnorix.plax.settingsitems;

import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class CallsDeleteClickListener implements View.OnClickListener {
    final CallsSetting owner;

    CallsDeleteClickListener(CallsSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (AppGlobals.isNetworkAvailable(owner)) {
            // CallsDeleteCallback is the only place that dismisses this dialog.
            owner.loadingDialog.show();
            owner.databaseRef.e(owner.auth.a().u()).f().addOnCompleteListener(new CallsDeleteCallback(this));
        } else {
            Toast.makeText(owner, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
