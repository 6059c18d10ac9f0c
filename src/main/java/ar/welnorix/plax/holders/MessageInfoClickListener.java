/*
 * Opens the reaction menu dialog for a message when its row is tapped, but only while a network
 * connection is available; otherwise a short toast with the check_int text is shown.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.ReactMenuDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class MessageInfoClickListener implements View.OnClickListener {
 final   CustomIncomingImageMessageViewHolder holder;
   final MessageImpl message;

    MessageInfoClickListener(CustomIncomingImageMessageViewHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(final View v) {

        if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {


            // Defaults to an empty string so the dialog always gets non-null text; a null text, or
            // a null pointer thrown while reading it, leaves it empty.
            String repliedMessage = "";
            try {

                if (message.getText() != null) {
                    repliedMessage = message.getText();
                }
            } catch (NullPointerException e) {
            }

            Dialog dialog = new ReactMenuDialog(AppGlobals.homeActivity, message.getId(), message.getMessageId(), repliedMessage);

            // The dialog is styled through its window before show(): a transparent background and
            // the custom animation.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            dialog.show();
        } else {
            Toast.makeText(AppGlobals.appContext, AppGlobals.appContext.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
    }

}
