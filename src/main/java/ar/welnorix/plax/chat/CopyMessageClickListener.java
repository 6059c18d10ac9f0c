/*
 * Copies menu.messageText to the system clipboard as plain text, confirms with a toast and closes
 * the menu.
 */
package ar.welnorix.plax.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class CopyMessageClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;

    CopyMessageClickListener(MessageOptionsDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) menu.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "Message" label only describes the clip; what gets pasted is messageText.
        ClipData clip = ClipData.newPlainText("Message", menu.messageText);
        clipboard.setPrimaryClip(clip);
        // The toast uses AppGlobals.appContext rather than the menu's activity.
        Toast.makeText(AppGlobals.appContext, R.string.mssg_cpd, Toast.LENGTH_SHORT).show();
        menu.dismiss();
    }
}
