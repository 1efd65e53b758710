/*
 * Base iterator over a MapBuilder's entry slots. index moves through positions below the map's
 * length, and moveToNextPresent skips slots marked negative in presenceArray. remove deletes the
 * entry at lastReturnedIndex and resyncs expectedModCount. checkForComodification throws when the
 * map's modCount differs from the value this iterator recorded.
 */
package unnamed;

import kotlin.collections.builders.MapBuilder;

public abstract class MapBuilderIterator {
    public int expectedModCount;
    public int index;
    public final MapBuilder map;
    public int lastReturnedIndex;

    public MapBuilderIterator(MapBuilder builder) {
        this.map = builder;
        this.lastReturnedIndex = -1;
        this.expectedModCount = builder.modCount;
        // Called once here so that index starts on the first present slot and hasNext is correct
        // before any next call.
        moveToNextPresent();
    }

    public final boolean hasNext() {
        return this.index < this.map.length;
    }

    public final void remove() {
        checkForComodification();
        int i = this.lastReturnedIndex;
        // lastReturnedIndex is -1 before the first next and after each remove, so two removes in a
        // row throw IllegalStateException.
        if (i != -1) {
            this.map.checkIsMutable$kotlin_stdlib();
            this.map.removeEntryAt(i);
            this.lastReturnedIndex = -1;
            // Records the map's new modCount so that this iterator's own removal does not count as
            // a concurrent change.
            this.expectedModCount = this.map.modCount;
            return;
        }
        SdkToggleTask.throwIllegalStateMessage("Call next() before removing element from the iterator.");
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            SdkToggleTask.throwConcurrentModification();
        }
    }

    public final void moveToNextPresent() {
        while (this.index < this.map.length) {
            int[] iArr = this.map.presenceArray;
            int i = this.index;
            if (iArr[i] >= 0) {
                return;
            } else {
                this.index = i + 1;
            }
        }
    }
}
