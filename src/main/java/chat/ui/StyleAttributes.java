/*
 * Base for classes that turn a Context and an AttributeSet into the colors, pixel sizes and
 * drawables of a view's style. Subclasses keep the attribute set for their own parsing and call
 * the final helpers, which resolve resource ids through the context, its resources or its theme.
 */
package chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.app.chat.R;

/**
 * A base class for loading style attributes.
 */
public abstract class StyleAttributes {

    protected Context context;
    protected Resources resources;
    protected AttributeSet attributes;

    protected StyleAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        resources = context.getResources();
        attributes = attrs;
    }

    protected final int getAccentColor() {
        return getStyledColor(R.attr.colorAccent);
    }

    protected final int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    protected final int getDimensionSize(int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    protected final Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    protected final int getStyledColor(int resId) {
        TypedValue typedValue = new TypedValue();
        // Asks for a single attribute, so the TypedArray holds one entry and index 0 is that
        // attribute; 0 is the default when it is undefined.
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { resId });
        int color = a.getColor(0, 0);
        // recycle hands the array back for reuse, so it must come after the read, and the array is
        // not touched afterwards.
        a.recycle();
        return color;
    }

    /**
     * Resolves resId directly, as getDrawable does, not through the theme.
     */
    protected final Drawable getStyledDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
