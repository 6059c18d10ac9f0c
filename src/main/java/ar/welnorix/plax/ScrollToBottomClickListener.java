/*
 * Click handler that hides the scroll button, smoothly scrolls the messages list to adapter
 * position 0, and sets chat.atBottom to false.
 */
package ar.welnorix.plax;

import android.view.View;

class ScrollToBottomClickListener implements View.OnClickListener {
    final Chat chat;

    ScrollToBottomClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.scrollButton.setVisibility(View.GONE);
        chat.messagesView.getLayoutManager().smoothScrollToPosition(chat.messagesView, null, 0);
        chat.atBottom = false;
    }
}
