/*
 * Map view over ArrayMap2. The keySet, entrySet and values views are created on first request,
 * cached in fields and then reused. The bulk helpers work key by key through the inherited lookup
 * and removal methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpleArrayMap extends ArrayMap2 implements Map {
    public MapKeySet keys;
    public ItemSet entries;
    public MapValueCollection values;

    public SimpleArrayMap(int i) {
        super(i);
    }

    public SimpleArrayMap(SimpleArrayMap map) {
        super(map);
    }

    @Override
    public final Set entrySet() {
        ItemSet set;
        if ((set = this.entries) != null) {
            return set;
        }
        ItemSet entrySet = new ItemSet(this);
        this.entries = entrySet;

        return entrySet;
    }

    /**
     * Stops at the first key that is missing from the map; an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();

        boolean superContainsKey = it.hasNext();
        while (superContainsKey) {
            Object obj = it.next();
            if (!super.containsKey(obj)) {
                return false;
            }
            superContainsKey = it.hasNext();
        }
        return true;
    }

    @Override
    public final Set keySet() {
        MapKeySet set;
        if ((set = this.keys) != null) {
            return set;
        }
        MapKeySet keySet = new MapKeySet(this);
        this.keys = keySet;

        return keySet;
    }

    /**
     * Removes each listed key and reports whether the size changed; absent or repeated keys do no
     * harm, so {a,b} with [a,a,c] shrinks from 2 to 1 and returns true.
     */
    public final boolean removeAllKeys(Collection collection) {
        int i = this.size;
        Iterator it = collection.iterator();
        boolean hasNext = it.hasNext();

        while (hasNext) {
            super.remove(it.next());
            hasNext = it.hasNext();
        }

        return i != this.size;
    }

    public final boolean retainKeys(Collection collection) {
        int i = this.size;
        int i2 = i - 1;

        // Walks from the last index down, so removeAt never shifts an entry that has not been
        // visited yet.
        while (i2 >= 0) {
            boolean contains = collection.contains(keyAt(i2));

            if (!contains) {
                removeAt(i2);
            }

            i2--;
        }

        return i != this.size;
    }


    @Override
    public final void putAll(Map map) {
        int i = this.size;
        // Reserves room for all incoming entries up front; keys already present are overwritten by
        // put, so the reservation can exceed the final size.
        ensureCapacity(map.size() + i);
        Iterator it = map.entrySet().iterator();

        boolean nextHasValue = it.hasNext();
        while (nextHasValue) {
            Map.Entry entry = (Map.Entry) it.next();

            Object key = entry.getKey();
            Object value = entry.getValue();

            put(key, value);

            nextHasValue = it.hasNext();
        }
    }


    @Override
    public final Collection values() {
        MapValueCollection existing;
        if ((existing = this.values) != null) {
            return existing;
        }
        MapValueCollection values = new MapValueCollection(this);
        this.values = values;
        return values;
    }
}
