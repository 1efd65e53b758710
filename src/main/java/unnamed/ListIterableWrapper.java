/*
 * Presents a held ArrayList as an Iterable; each iterator comes straight from that same list, not
 * a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListIterableWrapper implements Iterable
{
    public final ArrayList list;
    
    public ListIterableWrapper(final ArrayList list) {
        super();
        this.list = list;
    }
    
    @Override
    public final Iterator iterator() {
        return this.list.iterator();
    }
}
