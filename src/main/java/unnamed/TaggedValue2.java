package unnamed;

/**
 * Immutable pair of an arbitrary value and its int index.
 */
public final class TaggedValue2 {
    public final int index;
    public final Object value;

    public TaggedValue2(Object obj, int i) {
        this.value = obj;
        this.index = i;
    }
}
