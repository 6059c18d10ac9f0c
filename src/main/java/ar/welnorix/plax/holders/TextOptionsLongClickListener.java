/*
 * Long-press version of TextOptionsClickListener. With a network it opens ReactMenuDialog for the
 * message id, thumbnail and text; otherwise it shows the check_int toast.
 */
package ar.welnorix.plax.holders;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import ar.welnorix.plax.chat.ReactMenuDialog;
import ar.welnorix.plax.global.AppGlobals;

import com.meetnewpeople.chatonline.R;

import chat.model.MessageImpl;

import static ar.welnorix.plax.global.AppGlobals.appContext;
import static ar.welnorix.plax.global.AppGlobals.storyActivity;

class TextOptionsLongClickListener implements View.OnLongClickListener {
    final MediaMessageHolder holder;
    final MessageImpl message;

    TextOptionsLongClickListener(MediaMessageHolder mediaMessageHolder, MessageImpl messageImpl) {
        this.holder = mediaMessageHolder;
        this.message = messageImpl;
    }

    @Override
    public boolean onLongClick(View view) {
        if (AppGlobals.isNetworkAvailable(appContext)) {
            // The empty string stands in when the text is null or reading it throws
            // NullPointerException.
            String text = "";
            try {
                if (this.message.getText() != null) {
                    text = this.message.getText();
                }
            } catch (NullPointerException unused) {
            }


            // The dialog gets the message id, the thumbnail and the text chosen above, shown over
            // a transparent window with the custom animation.
            Dialog reactMenuDialog = new ReactMenuDialog(storyActivity, this.message.getId(), this.message.getThumbnail(), text);
            reactMenuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            reactMenuDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            reactMenuDialog.show();
        } else {
            Toast.makeText(appContext, appContext.getResources().getString(R.string.check_int), Toast.LENGTH_SHORT).show();
        }
        // Returns true even when offline, so the long press is always consumed and no click
        // follows.
        return true;
    }
}
