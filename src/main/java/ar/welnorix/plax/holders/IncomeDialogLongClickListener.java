/*
 * Opens the message options dialog when an incoming message is long-pressed. It passes the
 * message, the shared search text and the holder's adapter position, then gives the dialog window
 * a transparent background and CustomDialogAnimation before showing it.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

class IncomeDialogLongClickListener implements View.OnLongClickListener {

    final IncomeHolder h;
    final chat.model.MessageImpl m;

    IncomeDialogLongClickListener(IncomeHolder incomeHolder, chat.model.MessageImpl messageImpl) {
        h=incomeHolder; m=messageImpl;
    }


    @Override
    public boolean onLongClick(View v) {

        Dialog dialog = new MessageOptionsDialog(
                AppGlobals.storyActivity, m, AppGlobals.searchText, 1, h.getAdapterPosition());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();

        // Returning true consumes the long press, so the view does not also run a click when the
        // finger lifts.
        return true;
    }
}
