// Stand-in for android-shake-detector's ShakeOptions: keeps the options (the stand-in detector does not read the sensor).
package safety.com.br.android_shake_detector.core;

public class ShakeOptions {
    public boolean background;
    public int interval, shakeCount;
    public float sensibility;

    public ShakeOptions background(boolean v) { background = v; return this; }
    public ShakeOptions interval(int v) { interval = v; return this; }
    public ShakeOptions shakeCount(int v) { shakeCount = v; return this; }
    public ShakeOptions sensibility(float v) { sensibility = v; return this; }
}
