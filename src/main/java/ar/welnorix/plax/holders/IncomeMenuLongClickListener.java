/*
 * Shows the message options dialog on a long press of an incoming message, with the same arguments
 * and window setup as the dialog variant: a transparent background, CustomDialogAnimation and the
 * holder's position.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class IncomeMenuLongClickListener implements View.OnLongClickListener {

    final IncomeHolder h;
    final chat.model.MessageImpl m;

    IncomeMenuLongClickListener(IncomeHolder incomeHolder, chat.model.MessageImpl messageImpl) {
        h=incomeHolder;
        m=messageImpl;
    }


    @Override
    public boolean onLongClick(View v) {

        Dialog dialog = new MessageOptionsDialog(
                AppGlobals.storyActivity, m, AppGlobals.searchText, 1, h.getAdapterPosition());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();

        // True marks the long press as handled, so no click follows it.
        return true;
    }
}
