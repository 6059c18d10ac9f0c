/*
 * Long-pressing an incoming reply message opens MessageOptionsDialog for the stored message, with
 * a transparent window background and the custom dialog animation.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class IncomeReplyLongClickListener implements View.OnLongClickListener {

    final IncomeHolder h;
    final chat.model.MessageImpl m;

    IncomeReplyLongClickListener(IncomeHolder incomeHolder, chat.model.MessageImpl messageImpl) {
        h=incomeHolder;
        m=messageImpl;
    }


    @Override
    public boolean onLongClick(View v) {
        // The position is read at press time, so the dialog gets the row's current place in the
        // adapter; this listener passes 1 where the outgoing image listener passes 0.
        Dialog dialog = new MessageOptionsDialog(
                AppGlobals.storyActivity, m, AppGlobals.searchText, 1, h.getAdapterPosition());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
