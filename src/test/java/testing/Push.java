package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of a push delivery that Robolectric leaves out: startService only records the
 * intent (the loopback FCM replacement starts the messaging service), so the service is run here.
 */
public final class Push {
    private Push() {
    }

    /** The next service start the push replacement made, waiting up to 5 s for the loopback request; null if none. */
    public static Intent next() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) Thread.sleep(50);
        }
        return intent;
    }

    /** Runs the started service with its intent, as the system would, and lets the main looper idle. */
    @SuppressWarnings("unchecked")
    public static void run(Intent intent) throws ClassNotFoundException {
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }
}
