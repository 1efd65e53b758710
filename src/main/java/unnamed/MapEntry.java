/*
 * Immutable key-value pair with mutable next and prev links, so entries can form a doubly linked
 * list while each pair stays fixed.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {
    public final Object key;
    public MapEntry next;
    public MapEntry prev;
    public final Object value;

    /**
     * Both key and value must be non-null, because equals, hashCode and toString use them.
     */
    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another MapEntry can be equal. Any other Map.Entry with the same pair returns
        // false.
        if (obj instanceof MapEntry) {
            MapEntry mapEntry = (MapEntry) obj;
            if (this.key.equals(mapEntry.key) && this.value.equals(mapEntry.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with XOR, following the Map.Entry hashCode formula.
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        // Always throws, because value is final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
