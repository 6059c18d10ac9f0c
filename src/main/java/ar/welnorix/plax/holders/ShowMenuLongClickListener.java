/*
 * Behaves the same as ReplyMenuLongClickListener: a long press on a MediaMessageHolder row opens
 * MessageOptionsDialog for this message with 1 and the row's current adapter position.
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

class ShowMenuLongClickListener implements View.OnLongClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    ShowMenuLongClickListener(MediaMessageHolder mediaMessageHolder, MessageImpl messageImpl) {
        this.holder = mediaMessageHolder;
        this.message = messageImpl;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position comes from the holder at press time, so it stays correct after items above
        // are added or removed.
        Dialog messageOptionsDialog = new MessageOptionsDialog(storyActivity, message, searchText, 1, this.holder.getAdapterPosition());
        messageOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        messageOptionsDialog.show();
        // true consumes the press, so no click follows.
        return true;
    }
}
