/*
 * Long-press handler for a location message. It opens MessageOptionsDialog on
 * AppGlobals.homeActivity with the message, AppGlobals.searchText, 0 and the holder's adapter
 * position.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class LocationLongClickListener implements View.OnLongClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    LocationLongClickListener(MessageViewHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // getAdapterPosition is read at press time, so the dialog gets the row's position now.
        // That value is -1 when the row has no adapter position.
        Dialog dialog = new MessageOptionsDialog(AppGlobals.homeActivity,
                message, AppGlobals.searchText, 0, holder.getAdapterPosition());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
