/*
 * Long-press handler for a MediaMessageHolder row. It opens MessageOptionsDialog for the message
 * with 1, where the outgoing listeners pass 0, plus the holder's adapter position taken at press
 * time.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;

import com.meetnewpeople.chatonline.R;

import chat.model.MessageImpl;

import static ar.welnorix.plax.global.AppGlobals.searchText;
import static ar.welnorix.plax.global.AppGlobals.storyActivity;

class ReplyMenuLongClickListener implements View.OnLongClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    ReplyMenuLongClickListener(MediaMessageHolder mediaMessageHolder, MessageImpl messageImpl) {
        this.holder = mediaMessageHolder;
        this.message = messageImpl;
    }

    @Override
    public boolean onLongClick(View v) {
        Dialog messageOptionsDialog = new MessageOptionsDialog(storyActivity, message, searchText, 1, this.holder.getAdapterPosition());
        // A transparent window background leaves only the dialog layout visible, and the custom
        // style animates it.
        messageOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        messageOptionsDialog.show();
        // true consumes the long press, so no click follows.
        return true;
    }
}
