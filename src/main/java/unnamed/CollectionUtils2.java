package unnamed;

import java.util.Collection;

/** The expected size of a collection being copied. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    /** The size of a Collection; the default for other iterables. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
