package unnamed;

/**
 * Holds a single value.
 *
 */
public abstract class TaggedValue extends ChatRoomEventObservable {
    /**
     * The value.
     */
    public final Object value;

    /**
     * Constructs an {@link TaggedValue} instance.
     *
     * @param value
     *            The value.
     */
    public TaggedValue(Object value) {
        // Stored once; the value may be null.
        this.value = value;
    }
}
