package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Static helpers for building lists; the constructors do nothing more.
 */
public class CollectionsKt2 {

    public CollectionsKt2() {
    }

    public CollectionsKt2(int ignored) {
    }

    /**
     * With no elements this returns a fresh empty list, so the result is always a mutable
     * ArrayList even when nothing is passed.
     */
    public static ArrayList arrayListOf(final Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    /**
     * Non-empty input is wrapped by Arrays.asList, so the list is fixed-size and backed by the
     * passed array.
     */
    public static List listOf(final Object... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : (List) EmptyList.INSTANCE;
    }

    public static ArrayList mutableListOf(final Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    // Empty lists become the shared empty instance, single-element lists a singleton list.
    public static final List optimizeReadOnlyList(final List list) {
        switch (list.size()) {
            case 0:
                return (List) EmptyList.INSTANCE;
            case 1:
                return java.util.Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    /**
     * Always throws; callers use it when an element index would pass Integer.MAX_VALUE.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
