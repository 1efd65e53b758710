/*
 * Starts or detaches every child held in the children map, walking its entries in iteration order
 * and reading each value as a ChildComponent.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class ChildComponentGroup extends ObjectWrapperBase {
    public ComponentMap children;

    @Override
    public final void startChildren() {
        // children must be set before either call; its iterator is treated as an EntryListIterator
        // over Map.Entry items.
        Iterator it = this.children.iterator();
        while (true) {
            EntryListIterator nodeIterator2 = (EntryListIterator) it;
            if (nodeIterator2.hasNext()) {
                ((ChildComponent) ((Map.Entry) nodeIterator2.next()).getValue()).start();
            } else {
                return;
            }
        }
    }

    @Override
    public final void stopChildren() {
        Iterator it = this.children.iterator();
        while (true) {
            EntryListIterator nodeIterator2 = (EntryListIterator) it;
            if (nodeIterator2.hasNext()) {
                ChildComponent value = (ChildComponent) ((Map.Entry) nodeIterator2.next()).getValue();
                // Stopping hands each child back to its own source through detach rather than
                // calling a stop method on the child.
                value.source.detach(value);
            } else {
                return;
            }
        }
    }
}
