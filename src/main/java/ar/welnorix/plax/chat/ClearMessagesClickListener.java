/*
 * Click handler that toggles a message's favorite state. For a favorite it calls f() on its
 * favorites entry and then removes the item from the local list. Otherwise it reads the chat
 * message and starts the copy chain in MessageArchiveListener.
 */
package ar.welnorix.plax.chat;

import android.view.View;

class ClearMessagesClickListener implements View.OnClickListener {
    final MessageOptionsDialog menu;

    ClearMessagesClickListener(MessageOptionsDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        if (menu.isFavorite){
            menu.favoritesRef.e(menu.auth
                    .a().u()).e(menu.messageId)
                    .f().addOnSuccessListener(new RemoveChatSuccessListener(this));
        }else {
            menu.chatsRef.e(menu.auth
                    .a().u()).e(menu.targetId)
                    .e("messages").e(menu.messageId).a(new MessageArchiveListener(this));
        }
    }
}
