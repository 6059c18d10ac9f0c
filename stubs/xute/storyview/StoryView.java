// Stand-in for StoryView's circular story view: draws one ring segment per story.
package xute.storyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class StoryView extends View {
    public int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.rgb(0, 150, 136));
    }

    /** setImageUris: the ring draws only their number (a(int, Context)). */
    public void a(ArrayList<c_2> stories, Context context) {
    }

    /** The number of ring segments. */
    public void a(int count, Context context) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - 6f;
        if (r <= 0 || count <= 0) return;
        RectF box = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) canvas.drawArc(box, i * sweep - 90f, count == 1 ? 360f : sweep - 6f, false, paint);
    }
}
