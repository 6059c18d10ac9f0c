/*
 * Updates chat.atBottom and the scroll button's visibility on each scroll of the messages view.
 */
package ar.welnorix.plax;

import android.view.View;

class ScrollVisibilityListener implements View.OnScrollChangeListener {
    private final Chat chat;

    ScrollVisibilityListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A positive direction asks whether the list can still move down. When it cannot, atBottom
        // is false and the button is hidden; otherwise atBottom is true and the button is shown.
        if (!chat.messagesView.canScrollVertically(5)) {
            chat.atBottom = false;
            chat.scrollButton.setVisibility(View.GONE);
        } else {
            chat.atBottom = true;
            chat.scrollButton.setVisibility(View.VISIBLE);
        }
    }
}
