/*
 * Presents an ItemStore as a Set view: size reads the store's size field, and iteration is handed
 * to ItemIterator. add is unsupported, as AbstractSet's default throws.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ItemSet extends AbstractSet {
public final ItemStore items;

public ItemSet(ItemStore items) {
this.items = items;
}

@Override
public final Iterator iterator() {
return new ItemIterator(this.items);
}

@Override
public final int size() {
return this.items.size;
}
}
