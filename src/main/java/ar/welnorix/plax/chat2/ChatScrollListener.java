package ar.welnorix.plax.chat2;

import androidx.recyclerview.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.n_2 {

    @Override
    public void a(RecyclerView recyclerView, int i) {

        if (i == RecyclerView.SCROLL_STATE_IDLE) {

            // Runs when scrolling settles, after any b() calls made while moving.
            chat.fab.e();
        }

        super.a(recyclerView, i);
    }

    @Override
    public void a(RecyclerView recyclerView, int dX, int dY) {

        // && binds tighter than ||, so downward movement always calls b(), upward movement only
        // while the button is shown, and dY == 0 does nothing.
        if (dY > 0 || dY < 0 && chat.fab.isShown()) {

            chat.fab.b();
        }
    }

    final GroupMessenger chat;

    ChatScrollListener(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
