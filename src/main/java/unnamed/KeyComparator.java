package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * Orders map keys by a two-argument compare function that returns an Integer (for the request
 * signature: ArgFunction2 variant 2, plain String order).
 */
public final class KeyComparator implements Comparator<Object> {
    public final Function2 compare;

    public KeyComparator(Function2 compare) {
        this.compare = compare;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((Integer) compare.invoke(first, second)).intValue();
    }
}
