/*
 * Immutable pairing of an arbitrary value with an int index.
 */
package unnamed;

public final class ValueWithIndex {
    public final int index;
    public final Object value;

    public ValueWithIndex(Object obj, int i) {
        this.value = obj;
        this.index = i;
    }
}
