package unnamed;

/**
 * Immutable holder for a single value, which may be null.
 */
public final class ValueHolder3 {
    public final Object value;

    public ValueHolder3(Object obj) {
        this.value = obj;
    }
}
