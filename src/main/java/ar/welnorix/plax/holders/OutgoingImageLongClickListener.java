/*
 * Long-press handler for an outgoing media message held by MediaMessageHolder. It opens a
 * MessageOptionsDialog over the global story activity, reading the search text and the holder's
 * adapter position at press time. The dialog's window background is made transparent and a custom
 * animation is set before it is shown.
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
 * Long-press handler that opens the options dialog for this message with searchText, the constant
 * 1 and imageHolder.getAdapterPosition().
 */
class OutgoingImageLongClickListener implements View.OnLongClickListener {
    final MediaMessageHolder imageHolder;
    final MessageImpl message;

    OutgoingImageLongClickListener(MediaMessageHolder imageHolder, MessageImpl message){
        this.imageHolder = imageHolder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read when pressed, so it follows moves in the list; an unbound holder
        // gives RecyclerView's NO_POSITION (-1).
        Dialog dialog = new MessageOptionsDialog(AppGlobals.storyActivity, message,
                AppGlobals.searchText, 1, imageHolder.getAdapterPosition());

        // Window settings are applied before show() so the first frame uses them.
        dialog.getWindow().setBackgroundDrawable
                (new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.CustomDialogAnimation;

        dialog.show();
        // The long press is always consumed, which suppresses a click for the same touch.
        return true;
    }
}
