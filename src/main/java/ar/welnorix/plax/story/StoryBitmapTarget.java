/*
 * Stores a bitmap loaded by Glide in the StoryView's bitmap field and then invalidates the view.
 * The field is set before the redraw request, so the next draw pass sees the new image.
 */
package ar.welnorix.plax.story;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class StoryBitmapTarget extends SimpleTarget<Bitmap> {
    final StoryView storyView;

    StoryBitmapTarget(StoryView storyView) {
        this.storyView = storyView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.storyView.bitmap = bitmap;
        this.storyView.invalidate();
    }
}
