/*
 * Supplies one of four shared static values, picked by the int given at construction. 0, 1 and 2
 * each map to a fixed holder, and any other number, negative ones included, gets
 * FallbackValueHolder.VALUE.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    // Selects which holder's shared value call() supplies.
    public final int kind;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return TwoValueHolder.EMPTY;
            case 1:
                return SharedHelpers.INSTANCE;
            case 2:
                return LazyValueHolder.VALUE;
            default:
                return FallbackValueHolder.VALUE;
        }
    }

    public ValueCallable(int i) {
        this.kind = i;
    }
}
