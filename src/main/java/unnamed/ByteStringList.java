/*
 * Read-only RandomAccess list over a ByteString array, where size and get read the array directly.
 * The contains, indexOf and lastIndexOf overrides answer false or -1 at once for anything that is
 * not a ByteString and pass the rest to the base class.
 */
package unnamed;

import java.util.RandomAccess;

import okio.ByteString;

public final class ByteStringList extends ImmutableListBase implements RandomAccess {

    public final ByteString[] byteStrings;
    public final int[] offsets;
    public static final int ZERO = 0;

    public ByteStringList(ByteString[] byteStrings, int[] offsets) {
        super(0);
        this.byteStrings = byteStrings;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof ByteString)) return false;
        return super.contains((ByteString) element);
    }

    @Override
    public final Object get(int index) {
        // No bounds check of its own: an index outside 0 to length minus 1 throws the array's
        // ArrayIndexOutOfBoundsException.
        return byteStrings[index];
    }

    @Override
    public final int getSize() {
        return byteStrings.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof ByteString)) return -1;
        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof ByteString)) return -1;
        return super.lastIndexOf((ByteString) element);
    }

}
