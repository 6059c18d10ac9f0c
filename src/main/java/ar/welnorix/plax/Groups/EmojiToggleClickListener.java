package ar.welnorix.plax.Groups;

import android.view.View;

import com.meetnewpeople.chatonline.R;

class EmojiToggleClickListener implements View.OnClickListener {

    final Group group;
    final com.vanniktech.emoji.n_2 emojiPopup;

    EmojiToggleClickListener(Group group, com.vanniktech.emoji.n_2 emojiPopup) {
        this.group = group;
        this.emojiPopup = emojiPopup;
    }

    @Override
    public void onClick(View v) {
        if (emojiPopup.b()){
            group.emojiIcon.setImageResource(R.drawable.ic_emoji);
            emojiPopup.a();
        }
        else {
            group.emojiIcon.setImageResource(R.drawable.ic_keyboard);
            emojiPopup.d();
        }
    }

}
