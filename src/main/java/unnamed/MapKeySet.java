/*
 * A live Set view of CompactMap's keys. Every read and removal goes straight to the map, so
 * changes show on both sides; adding is refused. Keys are reached by index through keyAt,
 * indexOfKey and removeAt, and the bulk operations pass to the map's own key helpers.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final CompactMap map;

    public MapKeySet(CompactMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object o) {
        // A key cannot be added without a value, so adding through the view throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.containsAllKeys(collection);
    }

    @Override
    public final boolean equals(Object o) {
        CompactMap map = this.map;
        // The sets are equal when they are the same object, or when they have the same size and
        // the map holds every element of the other set. A NullPointerException or
        // ClassCastException raised by the other set makes the answer false.
        if (this != o) {
            if (o instanceof Set) {
                Set set = (Set) o;
                try {
                    if (map.size == set.size() && map.containsAllKeys(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {}
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CompactMap map = this.map;
        int hash = 0;

        // Sums the key hashes, with a null key counting as 0, so equal key sets get equal hashes.
        // For example, keys "a" (97) and "b" (98) give 195.
        for(int i = map.size - 1;
        i >= 0; --i) {
        Object key = map.keyAt(i);
        int keyHash;
        if (key == null) {
            keyHash = 0;
        } else {
            keyHash = key.hashCode();
        }

        hash += keyHash;
    }

        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object o) {
        CompactMap map;
        int index;
        map = this.map;
        index = map.indexOfKey(o);
        // A negative index means the key is absent. The map is left unchanged and the result is
        // false.
        if (index >= 0) {
            map.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return this.map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return this.map.retainKeys(collection);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        CompactMap map = this.map;
        int size = map.size;
        Object[] result = array;
        // An array that is too small is replaced by a new one of the same component type with
        // exactly size slots.
        if (array.length < size) {
            result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }

        for(int i = 0; i < size; ++i) {
            result[i] = map.keyAt(i);
        }

        // A larger array gets null right after the last key. For example, size 2 with length 5
        // sets slot 2 to null and leaves slots 3 and 4 as they were.
        if (result.length > size) {
            result[size] = null;
        }

        return result;
    }

    @Override
    public final Object[] toArray() {
        CompactMap map = this.map;
        int size = map.size;
        Object[] result = new Object[size];

        for(int i = 0; i < size; ++i) {
            result[i] = map.keyAt(i);
        }

        return result;
    }
}
