/*
 * List view over a byte array that boxes elements to Byte on get and unboxes Byte arguments for
 * searches; the constructor stores the given array without copying, so later writes to it show
 * through the list. Searches given anything that is not a Byte, including null or an Integer of
 * the same value, report absent: contains returns false, indexOf and lastIndexOf return -1. Size
 * and emptiness come straight from the array length.
 */
package unnamed;

import java.util.RandomAccess;

public final class ByteArrayList extends BaseList implements RandomAccess {
    public final byte[] bytes;

    public ByteArrayList(byte[] bytes) {
        super(0);
        this.bytes = bytes;
    }

    public final boolean contains(Object obj) {
        if (!(obj instanceof Byte)) {
            return false;
        }
        byte byteValue = ((Number) obj).byteValue();
        byte[] array = this.bytes;
        int length = array.length;
        boolean found = false;
        int i = 0;
        // Linear scan that leaves i at the first match or sets it to -1; for {5,7,5} searching 5
        // it stops at i=0 and contains returns true.
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (byteValue == array[i]) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            found = true;
        }
        return found;
    }

    /**
     * An index outside 0..length-1 throws ArrayIndexOutOfBoundsException from the array access.
     */
    public final Object get(final int i) {
        return Byte.valueOf(this.bytes[i]);
    }

    public final int getSize() {
        return this.bytes.length;
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof Byte)) {
            return -1;
        }
        byte byteValue = ((Number) obj).byteValue();
        byte[] array = this.bytes;
        int length = array.length;
        int i = 0;
        while (i < length) {
            if (byteValue != array[i]) {
                i++;
            } else {
                return i;
            }
        }
        return -1;
    }

    public final boolean isEmpty() {
        return this.bytes.length == 0;
    }

    public final int lastIndexOf(Object obj) {
        if (obj instanceof Byte) {
            byte byteValue = ((Number) obj).byteValue();
            byte[] array = this.bytes;
            int length = array.length - 1;
            if (length < 0) {
                return -1;
            }
            // Scans from the last index downward; for {5,7,5} and 5 it returns 2 at once, while
            // for 9 it checks 2, 1, 0 and then breaks when the next index would be -1.
            while (true) {
                int i = length - 1;
                if (byteValue == array[length]) {
                    return length;
                }
                if (i < 0) {
                    break;
                }
                length = i;
            }
        }
        return -1;
    }
}
