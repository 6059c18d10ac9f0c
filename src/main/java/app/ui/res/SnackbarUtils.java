/*
 * Builds Material snackbars with a custom icon, background and text color. makeErrorSnackbar
 * resolves the error icon, the error color and white from the resource tables, then hands them to
 * makeStyledSnackbar, which creates the snackbar and restyles its view. Both return the snackbar
 * without showing it, so callers must call show() themselves.
 */
package app.ui.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static Snackbar makeErrorSnackbar(View view,
                                             CharSequence text,
                                             int duration) {
        final Context context = view.getContext();
        return makeStyledSnackbar(view, text,
                ContextCompat.getDrawable(context, DrawableRes.ic_error_24dp),
                ContextCompat.getColor(context, ColorRes.color_error),
                ContextCompat.getColor(context, android.R.color.white),
                duration);
    }

    public static Snackbar makeStyledSnackbar(View view,
                                              CharSequence text,
                                              Drawable drawable,
                                              int colorBackground,
                                              int colorForeground,
                                              int duration) {
        final Snackbar snackbar = Snackbar.make(view, text, duration);
        final View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(colorBackground);
        // The message view is found by the Material library's own snackbar_text id, so this
        // styling depends on that id being present in the library's snackbar layout.
        final TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // setCompoundDrawablePadding takes pixels, so the gap of 16 between icon and text is not
        // scaled by screen density.
        textView.setCompoundDrawablePadding(16);
        // Centering both ways keeps the icon and the message together in the middle of the bar
        // instead of starting at the left edge.
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(colorForeground);
        return snackbar;
    }
}
