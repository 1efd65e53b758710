/*
 * Turns a two-argument function into a Comparator: compare calls it and converts the Number it
 * returns to int.
 */
package unnamed;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final TwoArgFunction comparison;

    public FunctionComparator(TwoArgFunction comparison) {
        this.comparison = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        return ((Number) this.comparison.invoke(o, o1)).intValue();
    }
}
