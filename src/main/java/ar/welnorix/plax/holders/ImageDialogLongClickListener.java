/*
 * Long-press handler for an incoming image message that opens a MessageOptionsDialog over the
 * global story activity. The holder and message are fixed at construction, while the search text
 * and adapter position are read only when the press happens. The dialog gets a transparent window
 * background and a custom animation before it is shown.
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
 * Long-press handler with the same behaviour as the other image handlers: an options dialog for
 * this message with searchText, 1 and holder.getAdapterPosition().
 */
class ImageDialogLongClickListener implements View.OnLongClickListener {
    final CustomIncomingImageMessageViewHolder holder;
    final MessageImpl message;

    ImageDialogLongClickListener(CustomIncomingImageMessageViewHolder holder, MessageImpl message){
                this.holder = holder;
                this.message = message;
            }

            @Override
            public boolean onLongClick(View v) {
                // The adapter position is read at press time, so it follows moves in the list;
                // RecyclerView returns NO_POSITION (-1) if the holder is not bound at that moment.
                Dialog dialog = new MessageOptionsDialog(AppGlobals.storyActivity, message,
                        AppGlobals.searchText, 1, holder.getAdapterPosition());

                // Both window changes must be made before show() so the first display already uses
                // them.
                dialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations =
                        R.style.CustomDialogAnimation;

                dialog.show();

                // Returning true consumes the long press, so Android does not also deliver a click
                // for this touch.
                return true;
            }
        }
