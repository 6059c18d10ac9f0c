/*
 * Routes a tap on an auto-linked span in a chat message by its link mode. URL links open through a
 * chooser, phone numbers go through a Dexter check for the call and phone-state permissions whose
 * result ChatCallPermissionListener receives, and e-mail addresses open a mailto view. Every start
 * goes through AppGlobals.appContext with FLAG_ACTIVITY_NEW_TASK, so none of them depends on an
 * activity context. Other modes do nothing.
 */
package ar.welnorix.plax.holders;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import ar.welnorix.plax.global.AppGlobals;

import com.karumi.dexter.Dexter;
import com.stfalcon.chatkit.link.b_2;
import com.stfalcon.chatkit.link.c_2;

class ChatLinkHandler implements c_2 {
        final MessageViewHolder holder;

        ChatLinkHandler(MessageViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a(b_2 mode, String value) {
            switch (mode) {
                case MODE_URL:
                    final Intent Input = new Intent("android.intent.action.VIEW");
                    if (value.toLowerCase().startsWith("w")){
                        value =  "http://" +value;
                    }
                    Input.setData(Uri.parse(value));
                    Intent content_url = Intent.createChooser(Input, value);
                    content_url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppGlobals.appContext.startActivity(content_url);

                    break;
                case MODE_PHONE:
                    // This only asks for permissions; any action on the number happens in
                    // ChatCallPermissionListener, which gets this handler and the value.
                    // AppGlobals.storyActivity must be set before a phone link is tapped.
                    Dexter.withActivity(AppGlobals.storyActivity).withPermissions(
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE).withListener(new ChatCallPermissionListener(this,value)).check();

                    break;
                case MODE_EMAIL:
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The mailto URI carries no address; the tapped address travels as a
                    // one-element EXTRA_EMAIL array instead.
                    Uri data = Uri.parse("mailto:");

                    i.setData(data);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                            value
                    });
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A failed start, such as having no mail app, is caught and only logged here,
                    // while the URL branch has no such guard.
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
