package ar.welnorix.plax.chat;

import android.view.View;

/**
 * Reply and Edit items of MessageOptionsDialog: the message goes into the open screen's input.
 */
class ReplyClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;
    final boolean edit;

    ReplyClickListener(MessageOptionsDialog menu, boolean edit) {
        this.menu = menu;
        this.edit = edit;
    }

    @Override
    public void onClick(View v) {
        menu.quote(edit);
    }
}
