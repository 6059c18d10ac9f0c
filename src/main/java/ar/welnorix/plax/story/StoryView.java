/*
 * Draws one story picture as a circle inside a stroked ring. setStories replaces the list and
 * clears the current picture. setActiveIndex asks Glide to load one entry's imageUri into a
 * StoryBitmapTarget made for this view. onDraw clips the bitmap field to the circle whenever it is
 * set, and always draws the ring on top.
 */
package ar.welnorix.plax.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import xute.storyview.c_2;

/**
 * One story as a round picture in a ring (the archive grid, layout story_raw_a): setStories keeps
 * the stories, setActiveIndex loads the chosen one's picture (StoryBitmapTarget) and draws it.
 */
public class StoryView extends View {
    /**
     * Package-visible. onDraw paints it only when it is non-null, so null shows the bare ring.
     */
    Bitmap bitmap;
    ArrayList<c_2> stories = new ArrayList<>();
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public StoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6f);
        ring.setColor(Color.rgb(0, 150, 136));
    }

    public void setStories(ArrayList<c_2> stories, Context context) {
        this.stories = stories;
        // Cleared so that onDraw shows only the ring until a picture for the new list is set.
        bitmap = null;
        invalidate();
    }

    public void setActiveIndex(int index, Context context) {
        // An index outside the list is ignored: nothing loads and no error is raised.
        if (index >= 0 && index < stories.size())
            Glide.with(context).asBitmap().load(stories.get(index).imageUri).into(new StoryBitmapTarget(this));
    }

    // Square: as high as it is wide.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Width is reused as height, so the view comes out square whatever the height spec asked
        // for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by 4 so the 6-pixel stroke, which reaches 3 pixels past the oval on
        // each side, stays inside the view. A 200-wide view gives r = 96, a box from 4 to 196, and
        // a stroke from 1 to 199.
        float r = Math.min(getWidth(), getHeight()) / 2f - 4f;
        // Views 8 pixels or narrower give a radius of zero or less and draw nothing at all.
        if (r <= 0) return;
        RectF box = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        if (bitmap != null) {
            // save and restore limit the circular clip to the bitmap, so the ring drawn afterwards
            // is not clipped.
            canvas.save();
            clip.reset();
            clip.addOval(box, Path.Direction.CW);
            canvas.clipPath(clip);
            // A null source rect stretches the whole bitmap into the box without keeping its
            // aspect ratio.
            canvas.drawBitmap(bitmap, null, box, null);
            canvas.restore();
        }
        canvas.drawOval(box, ring);
    }
}
