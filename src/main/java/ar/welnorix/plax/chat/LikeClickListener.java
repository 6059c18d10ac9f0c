package ar.welnorix.plax.chat;

import android.view.View;

/**
 * A reaction button of ReactMenuDialog: sends its reaction and closes the menu. The other buttons
 * differ only in the reaction they send.
 */
class LikeClickListener implements View.OnClickListener {
    final ReactMenuDialog dialog;
    final String reaction;

    LikeClickListener(ReactMenuDialog dialog) {
        this(dialog, "like");
    }

    LikeClickListener(ReactMenuDialog dialog, String reaction) {
        this.dialog = dialog;
        this.reaction = reaction;
    }

    @Override
    public void onClick(View v) {
        dialog.sendReaction(reaction);
        dialog.dismiss();
    }
}
