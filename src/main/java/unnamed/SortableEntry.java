/*
 * Orders entries by pinned, then rank, then whether extras exist and how many, then urgent, then
 * order; source plays no part. At each test, the entry that has the flag or the larger value
 * compares greater.
 */
package unnamed;

import android.os.Bundle;

public final class SortableEntry implements Comparable {
    public final boolean pinned;
    public final int rank;
    public final Bundle extras;
    public final Destination source;
    public final int order;
    public final boolean urgent;

    public SortableEntry(Destination source, Bundle extras, boolean pinned, int rank, boolean urgent, int order) {
        this.source = source;
        this.extras = extras;
        this.pinned = pinned;
        this.rank = rank;
        this.urgent = urgent;
        this.order = order;
    }

    public final int compareWith(SortableEntry otherEntry) {
        if (this.pinned && !otherEntry.pinned) {
            return 1;
        }
        if (!this.pinned && otherEntry.pinned) {
            return -1;
        }
        int rankDiff = this.rank - otherEntry.rank;
        if (rankDiff > 0) {
            return 1;
        }
        if (rankDiff < 0) {
            return -1;
        }
        // Reached only with equal ranks; when both entries have extras, the Bundle with more keys
        // compares greater.
        if (this.extras != null && otherEntry.extras == null) {
            return 1;
        }
        if (this.extras == null && otherEntry.extras != null) {
            return -1;
        }
        if (this.extras != null) {
            if (this.extras.size() > otherEntry.extras.size()) {
                return 1;
            }
            if (this.extras.size() < otherEntry.extras.size()) {
                return -1;
            }
        }
        if (this.urgent && !otherEntry.urgent) {
            return 1;
        }
        // Here this is urgent only if the other entry is too. Both urgent or neither urgent falls
        // back to order, and only a non-urgent this against an urgent other gives -1. Example:
        // order 4 against 7 gives -3.
        if (this.urgent || !otherEntry.urgent) {
            return this.order - otherEntry.order;
        }
        return -1;
    }

    @Override
    public final int compareTo(Object other) {
        // Comparing with anything that is not a SortableEntry throws ClassCastException at this
        // cast.
        return compareWith((SortableEntry) other);
    }
}
