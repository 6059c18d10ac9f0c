/*
 * Long-press handler for a MediaMessageHolder that opens MessageOptionsDialog with mode 1, where
 * the MessageViewHolder menus pass 0. It also passes the message, AppGlobals.searchText and the
 * adapter position. The dialog is shown on a transparent background with CustomDialogAnimation,
 * and true is returned to consume the press.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class ReplyLongPressListener implements View.OnLongClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    ReplyLongPressListener(MediaMessageHolder mediaMessageHolder, MessageImpl message) {
        this.holder = mediaMessageHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // The position comes from the holder at the moment of the press and can be -1 if the
        // holder has been unbound.
        Dialog messageDialog = new MessageOptionsDialog(AppGlobals.storyActivity, this.message, AppGlobals.searchText, 1, this.holder.getAdapterPosition());
       messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        messageDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;

        messageDialog.show();
        return true;
    }
}
