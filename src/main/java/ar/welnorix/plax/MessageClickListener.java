/*
 * Click callback for chat messages; a(view, message) has an empty body, so tapping a message does
 * nothing here.
 */
package ar.welnorix.plax;

import android.view.View;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

class MessageClickListener implements MessagesListAdapter.e_2<chat.model.MessageImpl> {
    final Chat chat;

    MessageClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void a(View view, chat.model.MessageImpl message) {
    }
}
