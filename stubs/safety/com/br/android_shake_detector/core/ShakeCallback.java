// Stand-in for android-shake-detector's ShakeCallback; extends the obfuscated c_2 so one object serves both names.
package safety.com.br.android_shake_detector.core;

public interface ShakeCallback extends c_2 {
    void onShake();

    @Override
    default void a() {
        onShake();
    }
}
