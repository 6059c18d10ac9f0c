/*
 * On long press, shows a MessageOptionsDialog for the message over AppGlobals.storyActivity. It
 * passes the search text, the constant 1 and the holder's adapter position, with a transparent
 * window background and the custom dialog animation. Only that constant differs from
 * MessageDialogLongClickListener, which passes 0.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class MessageDialogAltLongClickListener implements View.OnLongClickListener {

    final MediaMessageHolder holder;
    final MessageImpl item;

    MessageDialogAltLongClickListener(MediaMessageHolder holder, MessageImpl item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        Dialog optionsDialog = new MessageOptionsDialog(AppGlobals.storyActivity, item, AppGlobals.searchText, 1, holder.getAdapterPosition());
        optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsDialog.getWindow().getAttributes().windowAnimations = com.meetnewpeople.chatonline.R.style.CustomDialogAnimation;
        optionsDialog.show();

        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
