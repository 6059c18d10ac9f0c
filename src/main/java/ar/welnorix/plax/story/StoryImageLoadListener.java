/*
 * Calls progressView.b() on the StoryPlayer when a Glide image request ends, whether it loaded or
 * failed.
 */
package ar.welnorix.plax.story;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class StoryImageLoadListener implements RequestListener<Drawable> {
    final StoryPlayer player;

    StoryImageLoadListener(StoryPlayer storyPlayer) {
        this.player = storyPlayer;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false keeps Glide's normal handling, so the drawable is still delivered to the
        // target.
        this.player.progressView.b();
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean isFirstResource) {
        // Same call as on success; returning false lets Glide apply its usual failure handling to
        // the target.
        this.player.progressView.b();
        return false;
    }
}
