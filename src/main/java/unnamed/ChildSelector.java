/*
 * Gives EntryListIterator its step directions over linked MapEntry nodes: backward follows prev
 * and forward follows next.
 */
package unnamed;

public final class ChildSelector extends EntryListIterator {
    public ChildSelector(MapEntry tail, MapEntry head) {
        super(tail, head);
    }

    @Override
    public final MapEntry predecessorOf(MapEntry entry) {
        return entry.prev;
    }

    @Override
    public final MapEntry successorOf(MapEntry entry) {
        return entry.next;
    }
}
