/*
 * Base holding a list of items and a set of selected items that starts empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

public abstract class ItemCollection {
    public final List items;
    public final HashSet selectedItems;

    public ItemCollection(List items) {
        super();
        // Throws NullPointerException at once when items is null.
        items.getClass();
        this.selectedItems = new HashSet();
        this.items = items;
    }
}
