/*
 * Iterates a SortedEntryMap in two phases: first its entryList by index, then its overflowEntries
 * map through a lazily created entry iterator. index holds the position of the last returned item,
 * starting at -1, and keeps growing past the list once the overflow phase begins. canRemove allows
 * one remove per call to next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ListThenMapIterator implements Iterator {

    public Iterator entryIterator;

    public boolean canRemove;

    public final SortedEntryMap owner;

    public int index;

    public ListThenMapIterator(SortedEntryMap owner) {
        this.owner = owner;
        this.index = -1;
    }

    /**
     * Created on first need and then reused, so the overflow map is walked only once across calls.
     */
    public final Iterator getEntryIterator() {
        Iterator iterator = this.entryIterator;
        if (iterator == null) {
            iterator = owner.overflowEntries.entrySet().iterator();
            this.entryIterator = iterator;
        }
        return iterator;
    }

    @Override
    public final boolean hasNext() {
        int i = this.index + 1;
        SortedEntryMap map = this.owner;
        // The overflow iterator is created only when the map is non-empty.
        return i < map.entryList.size() || (!map.overflowEntries.isEmpty() && getEntryIterator().hasNext());
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.index + 1;
        this.index = i;
        SortedEntryMap map = this.owner;
        // Once index reaches the list size, each further call reads the overflow iterator. With 2
        // list entries, for example, the third call has index 2 and goes to the map.
        return i < map.entryList.size() ? (Map.Entry) map.entryList.get(this.index) : getEntryIterator().next();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            SortedEntryMap map = this.owner;
            // checkMutable runs before a removal in either phase.
            map.checkMutable();
            if (this.index < map.entryList.size()) {
                int i2 = this.index;
                // Index steps back before removal, so the next call reads the same slot again. For
                // example, removing at 1 sets index to 0, and the following next reads slot 1.
                this.index = i2 - 1;
                map.removeEntryAt(i2);
                return;
            }
            getEntryIterator().remove();
            return;
        }
        SdkToggleTask.throwIllegalStateMessage("remove() was called before next()");
    }
}
