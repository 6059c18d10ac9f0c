/*
 * Closes the menu, then opens the message with Chat.open when isChat() is true and with Group.open
 * otherwise, passing the menu's activity.
 */
package ar.welnorix.plax.chat;

import android.view.View;

import ar.welnorix.plax.Chat;
import ar.welnorix.plax.Groups.Group;

class OpenChatClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;

    OpenChatClickListener(MessageOptionsDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.message.isChat()) {
            Chat.open(menu.message, menu.activity);
        } else {
            Group.open(menu.message, menu.activity);
        }
    }
}
