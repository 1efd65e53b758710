/*
 * Walks a linked run of map entries from head to tail, and subclasses set the direction through
 * successorOf and predecessorOf. Iteration ends when head is null, which next sets after handing
 * out the tail entry. As a node listener it moves head and tail off an entry removed during
 * iteration.
 */
package unnamed;

import java.util.Iterator;

public abstract class EntryListIterator extends NodeListenerBase implements Iterator {
    public MapEntry head;
    public MapEntry tail;

    public EntryListIterator(MapEntry first, MapEntry last) {
        this.tail = last;
        this.head = first;
    }

    // Keeps the iteration bounds valid when an entry is removed while iterating.
    @Override
    public final void onEntryRemoved(MapEntry mapEntry) {
        MapEntry lastEntry = this.tail;
        MapEntry currentTail = lastEntry;
        // Removing the only entry left in the range empties it, so hasNext turns false.
        if (lastEntry == mapEntry && mapEntry == this.head) {
            this.head = null;
            this.tail = null;
            currentTail = null;
        }
        MapEntry newTail = currentTail;
        // A removed tail steps back one entry; a removed head steps forward, or ends iteration
        // when it was also the tail.
        if (currentTail == mapEntry) {
            MapEntry previous = predecessorOf(currentTail);
            this.tail = previous;
            newTail = previous;
        }
        MapEntry headEntry = this.head;
        MapEntry newHead = headEntry;
        if (headEntry == mapEntry) {
            if (headEntry == newTail || newTail == null) {
                newHead = null;
            } else {
                newHead = successorOf(headEntry);
            }
            this.head = newHead;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.head != null;
    }

    @Override
    public final Object next() {
        MapEntry mapEntry = this.head;
        MapEntry current = mapEntry;
        MapEntry last = this.tail;
        // A null tail also ends iteration after this entry; with head already null, next returns
        // null instead of throwing.
        if (mapEntry == last || last == null) {
            this.head = null;
        } else {
            this.head = successorOf(mapEntry);
        }
        return current;
    }

    public abstract MapEntry predecessorOf(MapEntry mapEntry);

    public abstract MapEntry successorOf(MapEntry mapEntry);
}
