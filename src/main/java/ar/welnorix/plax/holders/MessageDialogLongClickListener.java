/*
 * On long press, shows a MessageOptionsDialog for the message over AppGlobals.storyActivity. It
 * passes the search text, the constant 0 and the holder's adapter position. The window is styled
 * the same way as in MessageDialogAltLongClickListener, which differs only by passing 1.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class MessageDialogLongClickListener implements View.OnLongClickListener {

    final MediaMessageHolder holder;
    final MessageImpl item;

    MessageDialogLongClickListener(MediaMessageHolder holder, MessageImpl item){
        this.holder = holder;
        this.item = item;
    }
    @Override
    public boolean onLongClick(View view) {
        Dialog optionsDialog = new MessageOptionsDialog(AppGlobals.storyActivity, item, AppGlobals.searchText, 0, holder.getAdapterPosition());
        // The window background and animation are set after construction and before show, so they
        // apply the first time the dialog appears.
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsDialog.getWindow().getAttributes().windowAnimations = com.meetnewpeople.chatonline.R.style.CustomDialogAnimation;
        optionsDialog.show();

        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
