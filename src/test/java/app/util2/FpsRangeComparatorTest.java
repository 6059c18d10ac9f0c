/*
 * Checks that FpsRangeComparator sorts by maximum fps and then by minimum fps, both ascending.
 * 7-24 comes first, and the three ranges ending at 30 follow by minimum: 15, 24, then 30.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import app.parameter.FpsRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FpsRangeComparatorTest {

    @Test
    public void ordersByMaximumThenMinimum() {
        List<FpsRange> ranges = new ArrayList<>(Arrays.asList(
                new FpsRange(30, 30), new FpsRange(15, 30), new FpsRange(7, 24), new FpsRange(24, 30)));
        ranges.sort(FpsRangeComparator.INSTANCE);
        StringBuilder order = new StringBuilder();
        for (FpsRange range : ranges) order.append(range.getMinFps()).append('-').append(range.getMaxFps()).append(' ');
        assertEquals("7-24 15-30 24-30 30-30 ", order.toString());
    }
}
