/*
 * Toggles the chat's emoji popup and swaps the button icon: the emoji icon shows while the popup
 * is closed and the keyboard icon while it is open.
 */
package ar.welnorix.plax;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class EmojiPopupClickListener implements View.OnClickListener {
    final Chat chat;

    EmojiPopupClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        if (this.chat.emojiPopup.isShowing()) {
            this.chat.emojiButton.setImageResource(R.drawable.ic_emoji);
            this.chat.emojiPopup.dismiss();
            return;
        }
        this.chat.emojiButton.setImageResource(R.drawable.ic_keyboard);
        this.chat.emojiPopup.toggle();
    }
}
