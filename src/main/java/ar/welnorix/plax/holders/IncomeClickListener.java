/*
 * Opens the react menu for an incoming message on a click. If the network is available, it builds
 * a ReactMenuDialog from the message's id, message id and text. If not, it shows the check_int
 * toast. It behaves the same as the long-press version of this handler.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.ReactMenuDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class IncomeClickListener implements View.OnClickListener {
    final IncomeHolder holder;
    final MessageImpl message;

    IncomeClickListener(IncomeHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // quoted stays "" when getText is null or throws NullPointerException, so the dialog
        // always receives a non-null string.
        String quoted = "";
        if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
            try {
                if (message.getText() != null) {
                    quoted = message.getText();
                }
            } catch (NullPointerException n) {

            }
            // The dialog is attached to AppGlobals.homeActivity, not to the clicked view's
            // context.
            Dialog dialog = new ReactMenuDialog(AppGlobals.homeActivity,
                    message.getId(), message.getMessageId(), quoted);
            // The transparent background and CustomDialogAnimation are set before show, so the
            // first appearance already uses them.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            dialog.show();
        } else {
            Toast.makeText(AppGlobals.appContext,
                    AppGlobals.appContext.getResources().getString(R.string.
                            check_int), Toast.LENGTH_SHORT).show();
        }
    }
}
