package unnamed;

/**
 * Forwards the value and bitmask unchanged to IndexedValue.
 */
public final class IndexedValue2 extends IndexedValue {

    public IndexedValue2(Object value, int bitmask) {
        super(value, bitmask);
    }
}
