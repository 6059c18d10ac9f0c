/*
 * Hides the fragment's floating button while the list scrolls and shows it again once scrolling
 * comes to rest.
 */
package ar.welnorix.plax.chat2;

import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final ChatsFragment outer;

    ScrollListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Because && binds tighter than ||, any downward move hides the button, while an upward
        // move hides it only when it is shown.
        if (dy > 0 || dy < 0 && outer.floatingButton.isShown())
            outer.floatingButton.hide();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            outer.floatingButton.show();

        super.onScrollStateChanged(recyclerView, newState);
    }
}
