/*
 * Handles taps on phone numbers, links and email addresses found in message text. Phone numbers go
 * through a Dexter permission check to CallPhonePermissionListener, links open through a chooser,
 * and email addresses open a mailto view intent.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.Dexter;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.link.c_2;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.storyActivity;

class LinkClickHandler implements c_2 {
    final MediaMessageHolder holder;

    LinkClickHandler(MediaMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(b_2 mode, String text) {
        Intent chooser;
        switch (mode) {

            // Calling needs both CALL_PHONE and READ_PHONE_STATE; the tapped number is handed to
            // CallPhonePermissionListener together with the result.
            case MODE_PHONE:
                Dexter.withActivity(storyActivity)
                        .withPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
                        .withListener(new CallPhonePermissionListener(this, text))
                        .check();

                break;
            case MODE_URL:
                // links written without a scheme (e.g. "www...") get one added
                if (text.toLowerCase().startsWith("w")) {
                    text = "http://" + text;
                }
                Intent iUrl = new Intent(Intent.ACTION_VIEW);
                iUrl.setData(Uri.parse(text));
                chooser = Intent.createChooser(iUrl, text);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(chooser);
                break;
            case MODE_EMAIL:
                Intent s = new Intent(Intent.ACTION_VIEW);
                s.setData(Uri.parse("mailto:"));
                s.putExtra(Intent.EXTRA_EMAIL, new String[]{text});

                s.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without an app that handles mailto the start throws; the exception is only
                // logged.
                try {
                    appContext.startActivity(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }
}
