/*
 * Hides the GroupMessenger's fab while the list scrolls and shows it again once scrolling goes
 * idle.
 */
package ar.welnorix.plax.chat2;

import androidx.recyclerview.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {

        if (i == RecyclerView.SCROLL_STATE_IDLE) {

            chat.fab.show();
        }

        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dX, int dY) {

        // && binds tighter than ||. Any dY > 0 hides the fab, dY < 0 hides it only if it is shown,
        // and dY == 0 does nothing.
        if (dY > 0 || dY < 0 && chat.fab.isShown()) {

            chat.fab.hide();
        }
    }

    final GroupMessenger chat;

    ChatScrollListener(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
