/*
 * Read-only view of a range of another ReadOnlyList. It keeps a reference to the source and
 * reaches its elements through a fixed offset.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends ReadOnlyList implements RandomAccess {
    public final int offset;
    public final ReadOnlyList source;
    public final int size;

    public SubList(ReadOnlyList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        int size = source.size();
        // The range is checked against the source size at construction. The size is then fixed,
        // even if the source changes later.
        ReadOnlyListCompanion.checkRangeIndexes(fromIndex, toIndex, size);
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        ReadOnlyListCompanion.checkElementIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ReadOnlyListCompanion.checkRangeIndexes(fromIndex, toIndex, this.size);
        ReadOnlyList source = this.source;
        int offset = this.offset;
        // Nested ranges map back to the original source. For example, offset 2 with subList(1, 3)
        // gives a SubList over source indexes 3 to 5, with the end exclusive.
        return new SubList(source, fromIndex + offset, offset + toIndex);
    }
}
