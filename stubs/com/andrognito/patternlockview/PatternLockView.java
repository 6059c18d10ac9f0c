// Stand-in for PatternLockView: a 3x3 grid of dots; a touch dragged across them draws the pattern reported to the listeners.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /** Dot: a cell of the grid. */
    public static class a_2 {
        private final int row, column;

        a_2(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * Fixed at three here; the library takes the grid size from its dotCount setting.
     */
    private static final int DOTS = 3;
    private final List<a_2> pattern = new ArrayList<>();
    private final List<com.andrognito.patternlockview.a.a_2> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPatternLockListener(com.andrognito.patternlockview.a.a_2 listener) {
        listeners.add(listener);
    }

    public int getDotCount() {
        return DOTS;
    }

    /** 0 = correct, 1 = auto draw, 2 = wrong (drawn in red). */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    /** clearPattern. */
    public void b() {
        pattern.clear();
        invalidate();
        for (com.andrognito.patternlockview.a.a_2 l : listeners) l.b();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = 0;
                for (com.andrognito.patternlockview.a.a_2 l : listeners) l.a();
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                if (!pattern.isEmpty()) {
                    List<a_2> done = new ArrayList<>(pattern);
                    for (com.andrognito.patternlockview.a.a_2 l : listeners) l.a(done);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void hit(float x, float y) {
        float cw = getWidth() / (float) DOTS, ch = getHeight() / (float) DOTS;
        if (cw <= 0 || ch <= 0) return;
        int column = (int) (x / cw), row = (int) (y / ch);
        if (row < 0 || row >= DOTS || column < 0 || column >= DOTS) return;
        float dx = x - (column + 0.5f) * cw, dy = y - (row + 0.5f) * ch, r = Math.min(cw, ch) * 0.35f;
        if (dx * dx + dy * dy > r * r) return;
        // Only the dot under the touch point is added; the library also fills in an unchosen dot
        // lying between two chosen ones.
        for (a_2 dot : pattern) if (dot.row == row && dot.column == column) return;
        pattern.add(new a_2(row, column));
        invalidate();
        List<a_2> progress = new ArrayList<>(pattern);
        for (com.andrognito.patternlockview.a.a_2 l : listeners) l.b(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) DOTS, ch = getHeight() / (float) DOTS;
        paint.setStrokeWidth(Math.min(cw, ch) * 0.06f);
        paint.setColor(Color.GRAY);
        for (int row = 0; row < DOTS; row++)
            for (int column = 0; column < DOTS; column++)
                canvas.drawCircle((column + 0.5f) * cw, (row + 0.5f) * ch, Math.min(cw, ch) * 0.08f, paint);
        paint.setColor(viewMode == 2 ? Color.RED : Color.rgb(33, 150, 243));
        for (int i = 0; i < pattern.size(); i++) {
            a_2 dot = pattern.get(i);
            float x = (dot.column + 0.5f) * cw, y = (dot.row + 0.5f) * ch;
            canvas.drawCircle(x, y, Math.min(cw, ch) * 0.1f, paint);
            if (i > 0) {
                a_2 prev = pattern.get(i - 1);
                canvas.drawLine((prev.column + 0.5f) * cw, (prev.row + 0.5f) * ch, x, y, paint);
            }
        }
    }
}
