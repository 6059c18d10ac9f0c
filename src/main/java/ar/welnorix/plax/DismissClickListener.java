/*
 * Hides the chat banner and stores a per-friend flag so the dismissal is remembered.
 */
package ar.welnorix.plax;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Chat chat;

    DismissClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.bannerLayout.setVisibility(View.GONE);
        // For example, friendId "42" gives the key "close_42_" followed by the value of
        // Chat.auth.a().u().
        chat.draftEditor.putBoolean("close_" + chat.friendId + "_" + Chat.auth.a().u(), true);
        chat.draftEditor.apply();
    }
}
