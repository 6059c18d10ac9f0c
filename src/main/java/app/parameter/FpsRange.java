package app.parameter;

/**
 * A camera preview frame-rate range, in frames per second.
 */
public final class FpsRange {

    private final int minFps;

    private final int maxFps;

    public FpsRange(int minFps, int maxFps) {
        this.minFps = minFps;
        this.maxFps = maxFps;
    }

    public final int getMinFps() {
        return this.minFps;
    }

    public final int getMaxFps() {
        return this.maxFps;
    }
}
