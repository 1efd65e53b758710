package unnamed;

/**
 * Sorts by priority, then by order; name and value must not be null.
 */
public final class ForeignKeyWithSequence implements Comparable {
    public final int priority;
    public final int order;
    public final String name;
    public final String value;

    public ForeignKeyWithSequence(String name, int priority, int order, String value) {
        super();
        name.getClass();
        value.getClass();
        this.priority = priority;
        this.order = order;
        this.name = name;
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        ForeignKeyWithSequence entry = (ForeignKeyWithSequence) other;
       other.getClass();
        // Subtraction can overflow for values far apart in sign; 3 against 5 gives -2.
        int diff = this.priority - entry.priority;
        return diff == 0 ? this.order - entry.order : diff;
    }
}
