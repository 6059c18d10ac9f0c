/*
 * Acts on a tapped link in an outgoing message's text, in the same way as the incoming version.
 * Email opens a mailto intent with the address in EXTRA_EMAIL. Phone requests call and phone-state
 * permissions through Dexter and passes the number to OutcomeCallPermissionListener. URL opens a
 * chooser. All intents start from AppGlobals.appContext with FLAG_ACTIVITY_NEW_TASK.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;

class OutcomeLinkListener implements com.stfalcon.chatkit.link.c_2 {
    final OutcomeHolder holder;

    OutcomeLinkListener(OutcomeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(com.stfalcon.chatkit.link.b_2 type, String text) {
        switch (type) {
            case MODE_EMAIL: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("mailto:"));

                // EXTRA_EMAIL expects an array, so the one address is wrapped in a String array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{text});

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no mail app is present, startActivity throws. The exception is printed and
                // the tap has no further effect.
                try {
                    AppGlobals.appContext.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;

            case MODE_PHONE: {
                // The number itself is handled by OutcomeCallPermissionListener after the
                // permission result.
                Dexter.withActivity(AppGlobals.homeActivity)
                        .withPermissions(Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE)
                        .withListener(new OutcomeCallPermissionListener(this, text)).check();
            }
            break;

            case MODE_URL: {
                if (text.toLowerCase().startsWith("w")) {
                    text = "http://" + text;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(text));

                // The link text doubles as the chooser title.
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
