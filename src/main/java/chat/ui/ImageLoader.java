package chat.ui;

import android.widget.ImageView;

/**
 * Loads an image into an image view.
 */
public interface ImageLoader {
    /**
     * payload is passed along with the url; its meaning is left to each implementation.
     */
    void loadImage(ImageView imageView, String url, Object payload);
}
