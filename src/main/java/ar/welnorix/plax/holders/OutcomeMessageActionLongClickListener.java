/*
 * Long-press handler for an outgoing message. It shows MessageOptionsDialog on
 * AppGlobals.homeActivity with the message, AppGlobals.searchText, 0 and the row's current adapter
 * position, which is -1 when unbound.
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

class OutcomeMessageActionLongClickListener implements View.OnLongClickListener {
    final OutcomeHolder holder;
    final MessageImpl message;

    OutcomeMessageActionLongClickListener(OutcomeHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        Dialog dialog = new MessageOptionsDialog(AppGlobals.homeActivity,
                message, AppGlobals.searchText, 0, holder.getAdapterPosition());
        // Background and animation are set before show, so the first frame already uses them.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();

        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }
}
