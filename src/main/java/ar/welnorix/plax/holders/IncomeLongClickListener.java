/*
 * Opens the react menu for an incoming message on a long press. If the network is available, it
 * shows a ReactMenuDialog with the message's id, message id and text. If not, it shows the
 * check_int toast.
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

class IncomeLongClickListener implements View.OnLongClickListener {
    final IncomeHolder holder;
    final MessageImpl message;

    IncomeLongClickListener(IncomeHolder holder, MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // quoted falls back to "" when getText is null or throws, so ReactMenuDialog always gets a
        // string.
        String quoted = "";
        if (AppGlobals.isNetworkAvailable(AppGlobals.appContext)) {
            try {
                if (message.getText() != null) {
                    quoted = message.getText();
                }
            } catch (NullPointerException n) {

            }
            Dialog dialog = new ReactMenuDialog(AppGlobals.homeActivity,
                    message.getId(), message.getMessageId(), quoted);
            // Window background and animation are set before show, so the first appearance already
            // uses them.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            dialog.show();

        } else {
            Toast.makeText(AppGlobals.appContext,
                    AppGlobals.appContext.getResources().getString(R.string.
                            check_int), Toast.LENGTH_SHORT).show();
        }
        // true is returned even when only the toast was shown. That consumes the long press, so
        // the view does not also fire a normal click.
        return true;
    }
}
