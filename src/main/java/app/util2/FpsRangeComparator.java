/*
 * Supplies one shared Comparator for FpsRange values, for sorting or picking ranges by max fps and
 * then min fps; null arguments are rejected with an exception before any comparison.
 */
package app.util2;

import app.parameter.FpsRange;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Orders fps ranges by their maximum fps, then by their minimum fps.
 */
public final class FpsRangeComparator implements Comparator<FpsRange> {

    public static final FpsRangeComparator INSTANCE = new FpsRangeComparator();

    private FpsRangeComparator() { }

    @Override
    public int compare(FpsRange fpsRange1, FpsRange fpsRange2) {
        Intrinsics.checkParameterIsNotNull(fpsRange1, "fpsRange1");
        Intrinsics.checkParameterIsNotNull(fpsRange2, "fpsRange2");
        int maxFpsCompareResult = Intrinsics.compare(fpsRange1.getMaxFps(), fpsRange2.getMaxFps());
        // Example: (15,30) against (30,30) ties on max 30, so min decides; 15 < 30 gives a
        // negative result and puts (15,30) first.
        return maxFpsCompareResult == 0 ? Intrinsics.compare(fpsRange1.getMinFps(), fpsRange2.getMinFps()) : maxFpsCompareResult;
    }
}
