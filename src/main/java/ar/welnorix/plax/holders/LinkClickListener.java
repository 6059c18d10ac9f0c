/*
 * Handles taps on auto-linked text inside a chat row and sends each kind of match to a system
 * action. Phone matches first go through a runtime check for the calling and phone-state
 * permissions, and the matched number is handed to PhonePermissionListener. Email and web matches
 * start an activity right away from the shared application context.
 */
package ar.welnorix.plax.holders;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.Dexter;

import ar.welnorix.plax.global.AppGlobals;

class LinkClickListener implements com.stfalcon.chatkit.link.c_2
{
  final   CustomIncomingImageMessageViewHolder holder;

    LinkClickListener(CustomIncomingImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(com.stfalcon.chatkit.link.b_2 autoLinkMode, final String matchedText) {

        // Only the phone, email and URL modes have cases; a tap in any other mode has no effect.
        switch (autoLinkMode) {
            case MODE_PHONE:
                Dexter.withActivity(AppGlobals.homeActivity)
                        .withPermissions(
                                CALL_PHONE,
                                READ_PHONE_STATE)
                        .withListener(new PhonePermissionListener(this,matchedText))
                        .check();





                break;
            case MODE_EMAIL:
                final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                // The data is a bare mailto: URI; the matched address travels separately in
                // EXTRA_EMAIL as a one-element array.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{matchedText});

                // Starting an activity from the application context instead of an activity
                // requires FLAG_ACTIVITY_NEW_TASK; a failure such as having no matching app is
                // only printed.
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    AppGlobals.appContext.startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MODE_URL:
                if (matchedText.toLowerCase().startsWith("w")) {
                    String lowerWebURL = "http://" + matchedText;

                    Intent webURLIntent = new Intent(Intent.ACTION_VIEW);
                    webURLIntent.setData(Uri.parse(lowerWebURL));

                    Intent openInBrowser = Intent.createChooser(webURLIntent, lowerWebURL);
                    openInBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppGlobals.appContext.startActivity(openInBrowser);
                } else {
                    Intent webURLIntent = new Intent(Intent.ACTION_VIEW);
                    webURLIntent.setData(Uri.parse(matchedText));

                    Intent openInBrowser = Intent.createChooser(webURLIntent, matchedText);
                    openInBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppGlobals.appContext.startActivity(openInBrowser);

                }
                break;
        }

    }
}
