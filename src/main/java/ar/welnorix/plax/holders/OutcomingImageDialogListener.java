/*
 * On a long press of an outgoing image, opens the message options dialog for that message and the
 * row's current adapter position, with a transparent window background and a custom animation.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.meetnewpeople.chatonline.R;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;
import chat.model.MessageImpl;

class OutcomingImageDialogListener  implements View.OnLongClickListener {

    final MessageImpl message;
    final CustomOutcomingImageMessageViewHolder holder;

    OutcomingImageDialogListener(final CustomOutcomingImageMessageViewHolder holder,
                                    final MessageImpl message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {

        // getAdapterPosition is read at press time, so it reflects the row's current place in the
        // list.
        Dialog dialog = new MessageOptionsDialog(AppGlobals.homeActivity,
                message, AppGlobals.serviceContext, 0, holder.getAdapterPosition());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        dialog.show();


        // Returning true consumes the long press so no click follows it.
        return true;
    }
}
