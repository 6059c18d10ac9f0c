/*
 * Implements chat.ui.ImageLoader with a loadImage that does nothing, so image views passed to it
 * keep whatever they already show.
 */
package ar.welnorix.plax.chat2;

import android.widget.ImageView;

class ImageLoaderListener implements chat.ui.ImageLoader {
    final ChatsFragment outer;

    ImageLoaderListener(ChatsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void loadImage(ImageView imageView, String url, Object payload) {
    }
}
