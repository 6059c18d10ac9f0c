/*
 * Opens a MessageOptionsDialog for an incoming image message on long press, using the global story
 * activity as host. Search text and adapter position are read when the press happens, not when the
 * listener is built. The window background is made transparent and a custom animation style is set
 * before showing.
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

/**
 * Long-press handler that opens the message options dialog, passing the current
 * AppGlobals.searchText, the constant 1 and holder.getAdapterPosition().
 */
class ImageMenuLongClickListener implements View.OnLongClickListener {
    final CustomIncomingImageMessageViewHolder holder;
    final MessageImpl message;

    ImageMenuLongClickListener(CustomIncomingImageMessageViewHolder holder, MessageImpl message){
                this.holder = holder;
                this.message = message;
            }

            @Override
            public boolean onLongClick(View v) {
                // The holder's position at press time is used, which is NO_POSITION (-1) in
                // RecyclerView when the holder is not bound.
                Dialog dialog = new MessageOptionsDialog(AppGlobals.storyActivity, message,
                        AppGlobals.searchText, 1, holder.getAdapterPosition());

                dialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(Color.TRANSPARENT));
                // The animation style must be set before show() to affect how the dialog opens.
                dialog.getWindow().getAttributes().windowAnimations =
                        R.style.CustomDialogAnimation;

                dialog.show();

                // True marks the long press as handled, so no click is delivered afterwards.
                return true;
            }
        }
