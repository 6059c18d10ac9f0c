/*
 * Acts on a link tapped in an outgoing message, by the link's mode. A URL opens through an app
 * chooser. A phone number first goes through a permission request. An email address opens a mail
 * view. Other modes do nothing.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.Dexter;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.link.c_2;

import ar.welnorix.plax.global.AppGlobals;

class OutcomeReplyLinkListener implements c_2 {
    final OutcomeHolder holder;

    OutcomeReplyLinkListener(final OutcomeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(b_2 mode, String link) {
        switch (mode) {
            case MODE_URL:
                if (link.toLowerCase().startsWith("w"))
                    link = "http://" + link;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                // The chooser is titled with the link itself.
                Intent chooser = Intent.createChooser(intent, link);
                // The chooser is started from the application context, not from an activity, and
                // that needs a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppGlobals.appContext.startActivity(chooser);
                break;
            // The permission dialog is hosted by AppGlobals.homeActivity, so that activity must be
            // set.
            case MODE_PHONE:
                // Calling waits until both phone permissions are answered, and the listener
                // receives the number.
                Dexter.withActivity(AppGlobals.homeActivity)
                        .withPermissions(
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE)

                        .withListener(new PhoneCallPermissionListener(this, link)).check();
                break;
            case MODE_EMAIL:
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                // The address goes in EXTRA_EMAIL, not in the mailto: Uri, which stays empty.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{link});
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no app handles the mail view, startActivity throws. The error is printed, and
                // the tap then does nothing.
                try {
                    AppGlobals.appContext.startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
