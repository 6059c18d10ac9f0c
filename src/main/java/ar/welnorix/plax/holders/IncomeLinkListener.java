/*
 * Acts on a tapped link in an incoming message's text, chosen by the link type passed to a. An
 * email address opens a mailto view intent with the address in EXTRA_EMAIL. A phone number first
 * requests call and phone-state permissions through Dexter and passes the number to
 * IncomeCallPermissionListener. A URL opens a chooser. Intents start from AppGlobals.appContext,
 * which is not an activity, so FLAG_ACTIVITY_NEW_TASK is added.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class IncomeLinkListener implements com.stfalcon.chatkit.link.c_2 {
    final IncomeHolder holder;

    IncomeLinkListener(IncomeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(com.stfalcon.chatkit.link.b_2 type, String text) {
        switch (type) {
            case MODE_EMAIL: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:"));

                // EXTRA_EMAIL takes an array, so the single address is wrapped in a one-element
                // String array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{text});

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app can handle the intent, startActivity throws. The exception is only
                // printed, and the tap does nothing visible.
                try {
                    AppGlobals.appContext.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;

            case MODE_PHONE: {
                // No call is made here. What happens after the permission check is decided by
                // IncomeCallPermissionListener.
                Dexter.withActivity(AppGlobals.homeActivity)
                        .withPermissions(Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE)
                        .withListener(new IncomeCallPermissionListener(this, text)).check();
            }
            break;

            case MODE_URL: {
                if (text.toLowerCase().startsWith("w")) {
                    text = "http://" + text;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(text));

                // The chooser's title is the link text itself.
                Intent chooser = Intent.createChooser(intent, text);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppGlobals.appContext.startActivity(chooser);
            }
            break;

            default: {
            }
        }
    }
}
