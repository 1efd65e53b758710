/*
 * Keeps key/value entries in a doubly linked list from head to tail, and lookups walk the list
 * comparing keys with equals. Every iterator handed out is recorded in a weak map. Before remove
 * unlinks an entry, it notifies each recorded iterator about that entry. equals, hashCode and
 * toString all iterate the list in order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class ComponentMap implements Iterable {
    /**
     * Only the keys are used. Because the keys are weak, iterators that are no longer referenced
     * drop out without being unregistered.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public MapEntry head;
    public MapEntry tail;
    public int size = 0;

    /**
     * Linear scan from head; returns null when no entry's key equals the argument.
     */
    public MapEntry findEntry(Object key) {
        MapEntry mapEntry;
        for (mapEntry = this.head; mapEntry != null && !mapEntry.key.equals(key); mapEntry = mapEntry.next) {
        }
        return mapEntry;
    }

    public Object remove(Object key) {
        MapEntry entry = findEntry(key);
        // A missing key returns null without changing size or notifying iterators.
        if (entry == null) {
            return null;
        }
        this.size--;
        // Notify live iterators before unlinking the entry
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                ((NodeListenerBase) it.next()).onEntryRemoved(entry);
            }
        }
        // Unlinking joins the two neighbours, or moves head or tail when the entry was at either
        // end.
        MapEntry prev = entry.prev;
        MapEntry next = entry.next;
        if (prev != null) {
            prev.next = next;
        } else {
            this.head = next;
        }
        MapEntry following = entry.next;
        if (following != null) {
            following.prev = prev;
        } else {
            this.tail = prev;
        }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComponentMap)) {
            return false;
        }
        ComponentMap componentMap = (ComponentMap) obj;
        int size = this.size;
        if (size != componentMap.size) {
            return false;
        }
        // Entries are compared pairwise in list order, so two maps with the same entries in a
        // different order are not equal.
        EntryListIterator nodeIterator = (EntryListIterator) iterator();
        EntryListIterator otherIterator = (EntryListIterator) componentMap.iterator();
        while (nodeIterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) nodeIterator.next();
            Object next = otherIterator.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return (nodeIterator.hasNext() || otherIterator.hasNext()) ? false : true;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (true) {
            EntryListIterator nodeIterator = (EntryListIterator) it;
            if (!nodeIterator.hasNext()) {
                return hash;
            }
            // Summing the entry hashes makes the result independent of order, and an empty map
            // hashes to 0.
            hash += ((Map.Entry) nodeIterator.next()).hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        // Every call registers a new iterator, including the calls made by equals, hashCode and
        // toString.
        ChildSelector childSelector = new ChildSelector(this.head, this.tail);
        this.iterators.put(childSelector, Boolean.FALSE);
        return childSelector;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        EntryListIterator nodeIterator = (EntryListIterator) iterator();
        while (nodeIterator.hasNext()) {
            sb.append(((Map.Entry) nodeIterator.next()).toString());
            if (nodeIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
