package unnamed;

import java.util.Iterator;

/**
 * An iterator over a sequence of values of type `Byte`.
 */
public interface ByteIterator2 extends Iterator {
    /** Returns the next element in the iteration without boxing. */
    public abstract byte nextByte();
}
