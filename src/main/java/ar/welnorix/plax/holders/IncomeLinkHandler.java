/*
 * Handles a tap on an auto-linked span for IncomeHolder by link mode. URLs open through a chooser,
 * and phone numbers trigger a Dexter check for the call and phone-state permissions, answered by
 * IncomeCallPermissionListener. E-mail addresses open a mailto view. Each start goes through
 * AppGlobals.appContext with FLAG_ACTIVITY_NEW_TASK, and modes not listed are ignored.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.link.c_2;

class IncomeLinkHandler implements c_2 {
        final IncomeHolder holder;

        IncomeLinkHandler(IncomeHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a(b_2 mode, String value) {
            switch (mode) {
                case MODE_URL:
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    if (value.toLowerCase().startsWith("w")){
                        value =  "http://" +value;
                    }
                    intent.setData(Uri.parse(value));
                    Intent content_url = Intent.createChooser(intent, value);
                    content_url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppGlobals.appContext.startActivity(content_url);

                    break;
                case MODE_PHONE:
                    // Only the permission request happens here. IncomeCallPermissionListener
                    // receives this handler and the number, and AppGlobals.storyActivity has to be
                    // set when a phone link is tapped.
                    Dexter.withActivity(AppGlobals.storyActivity).withPermissions(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE).withListener(new IncomeCallPermissionListener(this,value)).check();

                    break;
                case MODE_EMAIL:
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The URI is a bare "mailto:"; the recipient goes in EXTRA_EMAIL as a
                    // single-element array.
                    Uri data = Uri.parse("mailto:");

                    i.setData(data);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                            value
                    });

                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If the start fails, for example because no app handles mailto, the exception
                    // is only printed. URL starts have no such catch.
                    try {
                        AppGlobals.appContext.startActivity(i);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }
