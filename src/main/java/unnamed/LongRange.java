/*
 * Closed range of longs from first to last, whose equality, hash and text depend on those two
 * bounds and not on the step.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LongRange extends LongProgression {
    @NotNull
    public static final LongRangeCompanion Companion;

    @Override
    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..1 equals 3..0.
            if (isEmpty() && ((LongRange) other).isEmpty()) {
                return true;
            }
            LongRange range = (LongRange) other;
            return first == range.first && last == range.last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        } else {
            long temp = first;
            // Each bound's 64 bits are folded into 32 by xor of the high and low halves; for 1..3
            // this gives 1*31+3 = 34, while every empty range hashes to -1.
            long temp2 = ((temp ^ (temp >>> 32)) * 31L) + (last ^ (last >>> 32));
            return (int) temp2;
        }
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    @NotNull
    public String toString() {
        return first + ".." + last;
    }

    static {
        Companion = new LongRangeCompanion(null);
        new LongRange(1L, 0L, 1L);
    }

    public LongRange(long start, long endInclusive, long step) {
        super(start, endInclusive, step);
    }
}
