package ar.welnorix.plax.Groups;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class EmojiHideClickListener implements View.OnClickListener {

    final Group group;
    final com.vanniktech.emoji.n_2 emojiPopup;

    EmojiHideClickListener(Group group, com.vanniktech.emoji.n_2 emojiPopup) {
        this.group = group;
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        group.dialog.dismiss();
        group.pickerOpen = true;
        if (emojiPopup.b()){
        group.emojiIcon.setImageResource(R.drawable.ic_emoji);
        emojiPopup.a();
        }
    }

}
