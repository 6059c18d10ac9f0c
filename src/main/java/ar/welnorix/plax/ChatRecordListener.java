package ar.welnorix.plax;

import android.view.View;

class ChatRecordListener implements com.devlomi.record_view.h_2 {
    final Chat chat;

    ChatRecordListener(Chat chat) {
        this.chat = chat;
    }

    // Hides the record view and shows the input controls again.
    @Override
    public void a() {
        // Raw values follow the View constants: 8 is GONE, 0 is VISIBLE.
        chat.recordView.setVisibility(View.GONE);
        chat.inputLayout.setVisibility(View.VISIBLE);
        chat.actionButton.setVisibility(View.VISIBLE);
    }
}
