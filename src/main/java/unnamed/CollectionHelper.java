/*
 * A null-tolerant emptiness check and a varargs list builder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Collection checks and building. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... items) {
        // Copies into a new ArrayList so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(items));
    }
}
