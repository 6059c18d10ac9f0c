/*
 * On each scroll state change, marks the chat as scrolled up and shows the new-messages button.
 * When the list cannot scroll further down, both are cleared instead.
 */
package ar.welnorix.plax;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
  final Chat chat;

  ChatScrollListener(Chat chat0) {
    chat = chat0;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    super.onScrollStateChanged(recyclerView, i);

    if (!chat.messagesView.canScrollVertically(1)) {

      chat.scrolledUp = false;
      chat.newMessagesButton.setVisibility(View.GONE);

    } else {

      chat.scrolledUp = true;
      chat.newMessagesButton.setVisibility(View.VISIBLE);
    }

  }

}
