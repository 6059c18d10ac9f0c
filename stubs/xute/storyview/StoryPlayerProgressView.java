// Stand-in for StoryView's StoryPlayerProgressView: one bar per story that fills over time, pausable, index in q.
package xute.storyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StoryPlayerProgressView extends View {
    public interface Listener {
        void onStory(int index);
        void onFinished();
    }

    /** The index of the story playing. */
    public int q;
    public int count = 1;
    public long storyMillis = 5000;
    private long elapsed;
    private boolean running;
    private Listener listener;
    private final Paint paint = new Paint();
    private final Runnable tick = new Runnable() {
        public void run() {
            if (!running) return;
            elapsed += 50;
            if (elapsed >= storyMillis) {
                q++;
                a(true);
            }
            invalidate();
            if (running) postDelayed(this, 50);
        }
    };

    public StoryPlayerProgressView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCount(int count) { this.count = count; invalidate(); }
    public void setListener(Listener listener) { this.listener = listener; }

    /** Pauses the bar. */
    public void a() {
        running = false;
        removeCallbacks(tick);
    }

    /** Resumes (or starts) the bar. */
    public void b() {
        if (running || q >= count) return;
        running = true;
        postDelayed(tick, 50);
    }

    /** Starts the story at q from the beginning; past the last one, playing ends. */
    public void a(boolean notify) {
        elapsed = 0;
        if (q >= count) {
            a();
            if (notify && listener != null) listener.onFinished();
        } else if (notify && listener != null) {
            listener.onStory(q);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) Math.max(1, count);
        for (int i = 0; i < count; i++) {
            float done = i < q ? 1f : i > q ? 0f : Math.min(1f, elapsed / (float) storyMillis);
            paint.setColor(Color.GRAY);
            canvas.drawRect(i * w + 2, 0, (i + 1) * w - 2, getHeight(), paint);
            paint.setColor(Color.WHITE);
            canvas.drawRect(i * w + 2, 0, i * w + 2 + (w - 4) * done, getHeight(), paint);
        }
    }
}
