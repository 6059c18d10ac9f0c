package ar.welnorix.plax.chat2;

import android.widget.ImageView;

import chat.ui.a_2;

/**
 * Image loader callback tied to one GroupMessenger instance.
 */
class ImageLoaderAdapter implements a_2 {

    @Override
    public void a(ImageView image, String url, Object payload) {

    }

    final GroupMessenger chat;

    ImageLoaderAdapter(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
