/*
 * Long-press handler for a MessageViewHolder that builds MessageOptionsDialog from
 * AppGlobals.storyActivity, with the message, AppGlobals.searchText, mode 0 and the current
 * adapter position. The window is set to a transparent background and CustomDialogAnimation before
 * show. It returns true, so the event is consumed.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import ar.welnorix.plax.chat.MessageOptionsDialog;
import ar.welnorix.plax.global.AppGlobals;

import chat.model.MessageImpl;

import com.meetnewpeople.chatonline.R;

class LongPressMenuListenerAlt implements View.OnLongClickListener {
    final MessageViewHolder holder;
    final MessageImpl message;

    LongPressMenuListenerAlt(MessageViewHolder messageViewHolder, MessageImpl message) {
        this.holder = messageViewHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        Dialog messageDialog = new MessageOptionsDialog(AppGlobals.storyActivity, this.message, AppGlobals.searchText, 0, this.holder.getAdapterPosition());
       messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The animation is set on the window attributes before show, so the dialog opens with it.
        messageDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;

        messageDialog.show();
        return true;
    }
}
