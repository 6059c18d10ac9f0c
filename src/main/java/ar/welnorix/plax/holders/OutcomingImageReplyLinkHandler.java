/*
 * Acts on a link tapped in an outgoing image reply: a phone number goes through a Dexter
 * permission check to CallPermissionListener, a web address opens in an app chooser, and an e-mail
 * address opens a mailto view. Screens start from AppGlobals.appContext, the application, so each
 * intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.link.c_2;

class OutcomingImageReplyLinkHandler implements c_2 {
    final CustomOutcomingImageMessageViewHolder holder;

    OutcomingImageReplyLinkHandler(CustomOutcomingImageMessageViewHolder holder){
                        this.holder = holder;
                    }

                @Override
                public void a(b_2 mode, String data) {
                    switch (mode) {
                        case MODE_PHONE:
                            // Asks for CALL_PHONE and READ_PHONE_STATE together against
                            // AppGlobals.storyActivity, and hands the number and this handler to
                            // CallPermissionListener for the report.
                            Dexter.withActivity(AppGlobals.storyActivity)
                                    .withPermissions(
                                            Manifest.permission.CALL_PHONE,
                                            Manifest.permission.READ_PHONE_STATE)
                                    .withListener(new CallPermissionListener(OutcomingImageReplyLinkHandler.this, data)).check();
                            break;
                        case MODE_URL:
                           String checkURL = data;
                            if (data.toLowerCase().startsWith("w")) {
                                checkURL = "http://" + data;
                            }
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse(checkURL));
                            Intent chooser = Intent.createChooser(web, checkURL);

                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppGlobals.appContext.startActivity(chooser);
                            break;
                        case MODE_EMAIL:
                            Intent mail = new Intent(Intent.ACTION_VIEW);
                            final String mailto ="mailto:";
                            // The URI is a bare mailto: with no address; the address travels only
                            // in EXTRA_EMAIL.
                            mail.setData(Uri.parse(mailto));
                            mail.putExtra(Intent.EXTRA_EMAIL, new String[]{data});
                            mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If the mail screen fails to start, the exception is printed and
                            // swallowed, so the tap does nothing.
                            try {
                                AppGlobals.appContext.startActivity(mail);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }

                }
            }
