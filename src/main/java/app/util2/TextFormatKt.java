/*
 * Formats values as tab-indented lines ending in the platform line separator, which is read once
 * from the line.separator system property.
 */
package app.util2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class TextFormatKt {

    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    public final static String getLineSeparator() {
        return LINE_SEPARATOR;
    }

    public final static String formatLine(Object input) {
        // A null input prints as the word null; any other value prints through its toString.
        return "\t\t" + (input == null ? "null" : input) + LINE_SEPARATOR;
    }

    public final static String formatSetLines(Set<? extends Object> receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        StringBuilder builder = new StringBuilder();
        Collection<String> result = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(receiver$0, 10));
        for (Object item : receiver$0) {
            String line = LINE_SEPARATOR +
                    "\t\t" +
                    item;
            result.add(line);
        }
        // Appending the list uses ArrayList.toString, so a set iterating as a then b with a \n
        // separator gives "[\n\t\ta, \n\t\tb]\n", and an empty set gives "[]" plus the separator.
        return builder.append(result)
                .append(LINE_SEPARATOR)
                .toString();
    }
}
