/*
 * Closes the attachment dialog and flags a picker as open. Only if the emoji popup is showing does
 * it restore the emoji icon and dismiss the popup; a hidden popup is left alone.
 */
package ar.welnorix.plax.Groups;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class EmojiHideClickListener implements View.OnClickListener {

    final Group group;
    final com.vanniktech.emoji.EmojiPopup emojiPopup;

    EmojiHideClickListener(Group group, com.vanniktech.emoji.EmojiPopup emojiPopup) {
        this.group = group;
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        group.dialog.dismiss();
        group.pickerOpen = true;
        if (emojiPopup.isShowing()){
        group.emojiIcon.setImageResource(R.drawable.ic_emoji);
        emojiPopup.dismiss();
        }
    }

}
