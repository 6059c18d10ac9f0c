/*
 * Opens the device's SMS composer addressed to every id selected on the Invite screen, with an
 * invitation message filled in. When offline or with nothing selected, it shows a snackbar
 * instead. The selection in AppGlobals.selectedIds is cleared once the intent is built.
 */
package ar.welnorix.plax;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.global.AppGlobals;

class SendSmsClickListener implements View.OnClickListener{
    final Invite invite;

    SendSmsClickListener(Invite invite) {
        this.invite = invite;
    }

    @Override
    public void onClick(View view) {

        if (AppGlobals.isNetworkAvailable(invite)) {
            if (AppGlobals.selectedIds.size() != 0) {

                invite.progressDialog.show();
                invite.filter = AppGlobals.selectedIds.get(0);
                //append receivers number on phone string
                for (int i = 0; i < AppGlobals.selectedIds.size() - 1; i++) {
                    invite.filter = invite.filter.concat(";" + AppGlobals.selectedIds.get(i + 1));
                }

                //send sms to phone
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + invite.filter));
                // The body joins the hello string, a space, the app name, the download string and
                // a store link ending in this package name.
                smsIntent.putExtra("sms_body", invite.getString(R.string.hello) + " " + invite.getString(com.karumi.dexter.R.string.app_name) + invite.getString(R.string.downloadnw) + " https://play.google.com/store/apps/details?id=" + invite.getPackageName());

                invite.progressDialog.dismiss();
                // Clearing here does not affect the SMS, because the recipients are already in
                // smsIntent.
                AppGlobals.selectedIds.clear();
                invite.startActivity(smsIntent);
            } else {
                Snackbar.make(view, invite.getString(R.string.plz_chs_per), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } else {
            Snackbar.make(view, invite.getString(R.string.check_int), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
