/*
 * Toggles the emoji popup from its icon. The icon always shows the other state: the emoji image
 * after the popup closes, and the keyboard image after it opens.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class EmojiToggleClickListener implements View.OnClickListener {

    final Group group;
    final com.vanniktech.emoji.EmojiPopup emojiPopup;

    EmojiToggleClickListener(Group group, com.vanniktech.emoji.EmojiPopup emojiPopup) {
        this.group = group;
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        if (emojiPopup.isShowing()){
            group.emojiIcon.setImageResource(R.drawable.ic_emoji);
            emojiPopup.dismiss();
        }
        else {
            group.emojiIcon.setImageResource(R.drawable.ic_keyboard);
            emojiPopup.toggle();
        }
    }

}
