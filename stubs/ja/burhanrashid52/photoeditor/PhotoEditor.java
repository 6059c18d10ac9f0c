// Stand-in for PhotoEditor: adds text, emoji and images over the PhotoEditorView, undo, and saves what it shows to a file.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class PhotoEditor extends v {
    private final Context context;
    private final PhotoEditorView view;
    private final ArrayList<View> added = new ArrayList<>();
    public boolean brushDrawingMode;

    PhotoEditor(Context context, PhotoEditorView view) {
        this.context = context;
        this.view = view;
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView view;

        public Builder(Context context, PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }

        public PhotoEditor build() { return new PhotoEditor(context, view); }
    }

    public void addText(String text, int color) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(28);
        add(t);
    }

    public void addEmoji(String emoji) {
        addText(emoji, Color.BLACK);
    }

    public void addImage(Bitmap bitmap) {
        ImageView i = new ImageView(context);
        i.setImageBitmap(bitmap);
        add(i);
    }

    /**
     * Only records the flag and nothing draws strokes, unlike PhotoEditor, where brush mode lets
     * the user draw on the view.
     */
    public void setBrushDrawingMode(boolean on) { brushDrawingMode = on; }

    public boolean undo() {
        if (added.isEmpty()) return false;
        view.removeView(added.remove(added.size() - 1));
        return true;
    }

    public void clearAllViews() {
        for (View x : added) view.removeView(x);
        added.clear();
    }

    /**
     * Added views stay fixed at the centre, unlike PhotoEditor, which lets the user drag, scale
     * and rotate them.
     */
    private void add(View x) {
        view.addView(x, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        added.add(x);
    }

    /** saveAsFile: writes what the view shows (PNG for a .png path, else JPEG) and reports to the listener. */
    @Override
    public void a(String path, F settings, v.b_2 listener) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap image;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(image);
                if (!settings.transparency) canvas.drawColor(Color.WHITE);
                view.draw(canvas);
            } else {
                Drawable d = view.getSource().getDrawable();
                if (!(d instanceof BitmapDrawable)) throw new IllegalStateException("No image to save");
                image = ((BitmapDrawable) d).getBitmap();
            }
            image.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            listener.a(e);
            return;
        }
        if (settings.clearViews) clearAllViews();
        listener.a(path);
    }
}
