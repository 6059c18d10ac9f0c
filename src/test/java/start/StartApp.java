/*
 * Walks the app as a user would see it from launch. It resolves the launcher activity, builds each
 * activity in turn under Robolectric, draws its window into a PNG named by step number and class,
 * and then follows the next activity started, for at most ten screens.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Robolectric plays the Android host. It launches the manifest's
 * MAIN/LAUNCHER activity through the Application, follows each activity the app starts, and saves a
 * screenshot of every screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        testing.Session.host();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if no launcher activity resolves; if several resolve, the first one is
        // used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // Setting the class name makes the launch intent explicit, so it can be used to build that
        // activity.
        Intent next = launch.setClassName(app, found.get(0).activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Stops after ten screens or when no further activity has been started, so two screens
        // that open each other cannot loop forever.
        for (int i = 1; next != null && i <= 10; i++) {
            // asSubclass throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            // max(..., 1) keeps createBitmap from failing on a zero size when the window was never
            // laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named like 1-MainActivity.png, so the step number keeps them in visiting
            // order.
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + "-" + cls.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + cls.getName());
            // Takes the oldest started activity not yet taken; if a screen started several, the
            // later ones are followed in later steps.
            next = shadowOf(app).getNextStartedActivity();
        }
    }
}
