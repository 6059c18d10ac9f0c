/*
 * Long-press handler for an outgoing message. It opens MessageOptionsDialog on
 * AppGlobals.homeActivity with the message, AppGlobals.searchText, 0 and
 * holder.getAdapterPosition(), read when the press happens.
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

class OutcomeMessageLongClickListener implements View.OnLongClickListener {
    final OutcomeHolder holder;
    final MessageImpl message;

    OutcomeMessageLongClickListener(OutcomeHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        Dialog dialog = new MessageOptionsDialog(AppGlobals.homeActivity,
                message, AppGlobals.searchText, 0, holder.getAdapterPosition());
        // The transparent background and animation style are applied before show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();

        // true marks the long press as handled, so the view's click listener is not called as
        // well.
        return true;
    }
}
