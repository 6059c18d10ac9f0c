// Stand-in for android-shake-detector's ShakeCallback under its obfuscated name: a() = onShake().
package safety.com.br.android_shake_detector.core;

public interface c_2 {
    void a();
}
