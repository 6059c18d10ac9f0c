/*
 * Opens MessageOptionsDialog on long press exactly as OutcomeMenuLongClickListener does. It passes
 * the same message, the 0 flag and the holder's adapter position at press time, and uses a
 * transparent background with the custom animation.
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

class OutcomeMenuLongClickListenerAlt implements View.OnLongClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    OutcomeMenuLongClickListenerAlt(MessageViewHolder messageViewHolder, MessageImpl messageImpl) {
        this.holder = messageViewHolder;
        this.message = messageImpl;
    }

    @Override
    public boolean onLongClick(View v) {
        // getAdapterPosition is read at press time, so a row that moved still reports its current
        // slot.
        Dialog messageOptionsDialog = new MessageOptionsDialog(storyActivity, message, searchText, 0, this.holder.getAdapterPosition());
        messageOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        messageOptionsDialog.show();
        // true marks the long press as handled, so no click follows.
        return true;
    }
}
