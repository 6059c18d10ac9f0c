/*
 * Shows or hides the chat's attach dialog on each click, flipping popupHidden to match.
 */
package ar.welnorix.plax;

import android.view.View;

class AttachToggleClickListener implements View.OnClickListener {
    final Chat chat;

    AttachToggleClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        // popupHidden true means the next click shows the dialog, and false means it hides it.
        if (chat.popupHidden) {
            chat.attachDialog.show();
            chat.popupHidden = false;
        } else {
            chat.attachDialog.dismiss();
            chat.popupHidden = true;
        }
    }
}
