/*
 * Compares Comparables that may be null: the same reference counts as equal, null sorts before any
 * value, and otherwise a's compareTo decides.
 */
package unnamed;

/** Ordering of values that may be null (null first). */
public final class CompareUtils {
    private CompareUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        // Also covers the case where both are null.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
