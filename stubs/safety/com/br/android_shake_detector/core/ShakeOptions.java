// Stand-in for android-shake-detector's ShakeOptions: takes the options and ignores them (the stand-in detector does not read the sensor).
package safety.com.br.android_shake_detector.core;

public class ShakeOptions {
    public ShakeOptions background(boolean v) { return this; }
    public ShakeOptions interval(int v) { return this; }
    public ShakeOptions shakeCount(int v) { return this; }
    public ShakeOptions sensibility(float v) { return this; }
}
