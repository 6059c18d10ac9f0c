/*
 * Closes the attach dialog and sets the chat's pendingLocation flag; when the emoji popup is open,
 * it also resets the emoji button icon and closes the popup.
 */
package ar.welnorix.plax;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class AttachCloseClickListener implements View.OnClickListener{
    final Chat chat;

    AttachCloseClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        chat.attachDialog.dismiss();
        chat.pendingLocation = true;
        if (chat.emojiPopup.isShowing()) {
            // The icon is reset before the popup closes, so the button never stays in its
            // popup-open state once the popup is gone.
            chat.emojiButton.setImageResource(R.drawable.ic_emoji);
            chat.emojiPopup.dismiss();
        }
    }
}
