/*
 * Singleton comparator that orders Comparable values from largest to smallest. Asking it for the
 * reverse order returns the NaturalOrder singleton.
 */
package unnamed;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class ReverseNaturalOrder implements Comparator {

    @NotNull
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final Comparator reversed() {
        return NaturalOrder.INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable a = (Comparable) obj;
        Comparable b = (Comparable) obj2;
        // Comparing b to a flips the sign, so compare(1, 2) is positive and 2 sorts first.
        return b.compareTo(a);
    }
}
