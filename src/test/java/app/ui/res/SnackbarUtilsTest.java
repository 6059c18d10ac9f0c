/*
 * Checks makeErrorSnackbar's styling in an AppTheme activity. The snackbar it builds shows once
 * asked, with a color_error background, the given text in white, and a left compound drawable.
 */
package app.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.meetnewpeople.chatonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    @Test
    public void showsTheErrorSnackbar() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup so the activity is created with AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        Snackbar snackbar = SnackbarUtils.makeErrorSnackbar(root, "Upload failed", Snackbar.LENGTH_LONG);
        snackbar.show();

        assertTrue(snackbar.isShownOrQueued());
        // The background must be a plain ColorDrawable, or the cast throws.
        assertEquals(activity.getColor(R.color.color_error),
                ((ColorDrawable) snackbar.getView().getBackground()).getColor());
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Upload failed", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Index 0 is the left compound drawable, placed before the text.
        assertNotNull(text.getCompoundDrawables()[0]);
    }
}
