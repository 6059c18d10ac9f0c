package ar.welnorix.plax;

import android.view.View;

class AttachGalleryClickListener implements View.OnClickListener {
    final Chat chat;

    AttachGalleryClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        this.chat.attachDialog.dismiss();
        // The flag is set before the chain starts, so it is already true when the chain is handed
        // the chat.
        this.chat.pickingMedia = true;
        c.j.a.a.a_2.a().b(true).a(12).a(100).a(true).a(this.chat);
    }
}
