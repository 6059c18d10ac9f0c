/*
 * On long press, opens MessageOptionsDialog for the bound message with AppGlobals.searchText, a
 * mode value of 0 and the holder's adapter position. The dialog window gets a transparent
 * background and CustomDialogAnimation. Returning true consumes the long press, so no click fires
 * after it.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class LongPressMenuListener implements View.OnLongClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    LongPressMenuListener(MessageViewHolder messageViewHolder, MessageImpl message) {
        this.holder = messageViewHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // getAdapterPosition is read at press time, so it reflects the item's current place in the
        // list and is -1 if the holder is no longer bound.
        Dialog messageDialog = new MessageOptionsDialog(AppGlobals.storyActivity, this.message, AppGlobals.searchText, 0, this.holder.getAdapterPosition());
       messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        messageDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;

        messageDialog.show();
        return true;
    }
}
