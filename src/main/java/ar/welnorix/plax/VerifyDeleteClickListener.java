/*
 * Settings dialog button handler. With a network connection it opens the VerifyDelete screen;
 * without one it shows the check_int toast and stays on settings. It does not dismiss the dialog
 * for any button.
 */
package ar.welnorix.plax;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import ar.welnorix.plax.auth.VerifyDelete;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;

class VerifyDeleteClickListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener host;

    VerifyDeleteClickListener(SettingItemClickListener settingItemClickListener) {
        this.host = settingItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppGlobals.isNetworkAvailable(this.host.setting)) {
            this.host.setting.startActivity(new Intent(this.host.setting, VerifyDelete.class));
        } else {
            Toast.makeText(this.host.setting, R.string.check_int, Toast.LENGTH_SHORT).show();
        }
    }
}
