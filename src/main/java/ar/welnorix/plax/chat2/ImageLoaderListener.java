package ar.welnorix.plax.chat2;

import android.widget.ImageView;

class ImageLoaderListener implements c.k.a.a.a_2 {
    final ChatsFragment outer;

    ImageLoaderListener(ChatsFragment outer) {
        this.outer = outer;
    }

    /**
     * This listener loads nothing into the given ImageView.
     */
    @Override
    public void a(ImageView imageView, String url, Object payload) {
    }
}
