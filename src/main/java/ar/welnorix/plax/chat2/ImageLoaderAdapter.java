/*
 * ImageLoader for GroupMessenger whose loadImage leaves the ImageView untouched and ignores url
 * and payload. The chat field is only stored.
 */
package ar.welnorix.plax.chat2;

import android.widget.ImageView;

import chat.ui.ImageLoader;

class ImageLoaderAdapter implements ImageLoader {

    @Override
    public void loadImage(ImageView image, String url, Object payload) {

    }

    final GroupMessenger chat;

    ImageLoaderAdapter(GroupMessenger groupmessenger) {

        this.chat = groupmessenger;
    }
}
