// Stand-in for android-shake-detector's ShakeDetector: the device's shake comes from the host through ShakeDetector.shake().
package safety.com.br.android_shake_detector.core;

import android.content.Context;

import java.util.ArrayList;

public class ShakeDetector {
    private static final ArrayList<ShakeDetector> running = new ArrayList<>();
    private c_2 callback;

    public ShakeDetector(ShakeOptions options) {
    }

    public ShakeDetector start(Context context, c_2 callback) {
        this.callback = callback;
        if (!running.contains(this)) running.add(this);
        return this;
    }

    public void destroy(Context context) {
        running.remove(this);
        callback = null;
    }

    /** The host shakes the device: every started detector calls its callback. */
    public static void shake() {
        for (ShakeDetector d : new ArrayList<>(running)) {
            if (d.callback != null) d.callback.a();
        }
    }
}
