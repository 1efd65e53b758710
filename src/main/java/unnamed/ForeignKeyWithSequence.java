/*
 * Value holding a from and to column pair with an id and sequence, ordered by id and then by
 * sequence.
 */
package unnamed;

/**
 * Sorts by id, then by sequence; from and to must not be null.
 */
public final class ForeignKeyWithSequence implements Comparable {
    public final int id;
    public final int sequence;
    public final String from;
    public final String to;

    public ForeignKeyWithSequence(String from, int id, int sequence, String to) {
        super();
        // getClass throws NullPointerException if from or to is null.
        from.getClass();
        to.getClass();
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override
    public int compareTo(Object other) {
        ForeignKeyWithSequence entry = (ForeignKeyWithSequence) other;
       other.getClass();
        // Example: ids 2 and 5 give -3; with equal ids 4 and 4 the sequences decide, so sequences
        // 1 and 0 give 1.
        int diff = this.id - entry.id;
        return diff == 0 ? this.sequence - entry.sequence : diff;
    }
}
