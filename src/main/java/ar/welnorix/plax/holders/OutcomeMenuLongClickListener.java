/*
 * Long-press handler for a MessageViewHolder row. It opens MessageOptionsDialog for its message
 * with 0 and the holder's current adapter position, over a transparent window background with the
 * custom animation.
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

class OutcomeMenuLongClickListener implements View.OnLongClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    OutcomeMenuLongClickListener(MessageViewHolder holder, MessageImpl messageImpl) {
        this.holder = holder;
        this.message = messageImpl;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read when the row is pressed, not when the listener was built.
        Dialog messageOptionsDialog = new MessageOptionsDialog(storyActivity, message, searchText, 0, this.holder.getAdapterPosition());
        messageOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        messageOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        messageOptionsDialog.show();
        // Returning true consumes the long press, so no plain click fires after it.
        return true;
    }
}
