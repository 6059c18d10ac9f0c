package ar.welnorix.plax.chat2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the call log's button while the list scrolls and shows it again when scrolling stops.
 */
class CallsScrollListener extends RecyclerView.OnScrollListener {
    final CallsFragment fragment;

    CallsScrollListener(CallsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0 && fragment.floatingButton.isShown())
            fragment.floatingButton.hide();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            fragment.floatingButton.show();
        super.onScrollStateChanged(recyclerView, newState);
    }
}
