/*
 * Iterator over the linked MapEntry nodes of a ComponentMap that stays usable when nodes are
 * removed, because onNodeRemoved moves current back to the removed node's prev. first marks that
 * nothing has been returned yet, so next begins at list.head.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeListenerBase implements Iterator {
    public MapEntry current;
    public boolean first;
    public final ComponentMap list;

    public NodeIterator(ComponentMap list) {
        this.list = list;
        this.first = true;
    }

    @Override
    public final void onNodeRemoved(MapEntry node) {
        MapEntry current = this.current;
        // If the removed node is current and has no prev, current becomes null and first is set
        // again, so the next call restarts from head.
        if (node == current) {
            this.current = current.prev;
            this.first = this.current == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.first) {
            return this.list.head != null;
        }
        MapEntry current = this.current;
        // After the first element, more remain only while current has a successor.
        return (current == null || current.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.first) {
            this.first = false;
            MapEntry nodeForIndex = this.list.head;
            this.current = nodeForIndex;
            return nodeForIndex;
        }
        MapEntry current = this.current;
        // Past the end, or on an empty list, next returns null instead of throwing
        // NoSuchElementException.
        this.current = current != null ? current.next : null;
        return this.current;
    }
}
