/*
 * On tap, opens ReactMenuDialog for a media message's id, thumbnail and text when a network is
 * available, and otherwise shows the check_int toast. TextOptionsLongClickListener does the same
 * on long press.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.ReactMenuDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import chat.model.MessageImpl;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.storyActivity;

class TextOptionsClickListener implements View.OnClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    TextOptionsClickListener(MediaMessageHolder mediaMessageHolder, MessageImpl messageImpl) {
        this.holder = mediaMessageHolder;
        this.message = messageImpl;
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so offline taps never open the dialog.
        if (AppGlobals.isNetworkAvailable(appContext)) {
            // The text falls back to the empty string when getText is null or throws
            // NullPointerException, so the dialog never gets null text.
            String text = "";
            try {
                if (this.message.getText() != null) {
                    text = this.message.getText();
                }
            } catch (NullPointerException unused) {
            }


            Dialog reactMenuDialog = new ReactMenuDialog(storyActivity, this.message.getId(), this.message.getThumbnail(), text);
            // A transparent window background and the custom animation style match the other
            // message dialogs here.
            reactMenuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            reactMenuDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            reactMenuDialog.show();
        } else {
            Toast.makeText(appContext, appContext.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
