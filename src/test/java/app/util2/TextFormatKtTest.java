/*
 * Checks TextFormatKt against the platform line separator. A value is indented by two tabs and
 * ends in a separator, and null prints as null. A set prints in brackets with one indented line
 * per element, joined by a comma; an empty set prints as [].
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;

public class TextFormatKtTest {

    /**
     * Read from the JVM so the expected strings match the platform's separator.
     */
    private final String ls = System.getProperty("line.separator");

    @Test
    public void formatsLinesAndSets() {
        assertEquals(ls, TextFormatKt.getLineSeparator());
        assertEquals("\t\tnull" + ls, TextFormatKt.formatLine(null));
        assertEquals("\t\t42" + ls, TextFormatKt.formatLine(42));
        assertEquals("[" + ls + "\t\ta, " + ls + "\t\tb]" + ls,
                TextFormatKt.formatSetLines(new LinkedHashSet<>(Arrays.asList("a", "b"))));
        assertEquals("[]" + ls, TextFormatKt.formatSetLines(Collections.emptySet()));
    }
}
