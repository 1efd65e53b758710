/*
 * Holds a key set and a LinkedHashMap from String keys to Sets, filled once in the constructor;
 * EMPTY is one shared instance with an empty key set.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class KeyedSetIndex {
    public static final KeyedSetIndex EMPTY = new KeyedSetIndex(EmptySet.INSTANCE, kotlin.collections.b.c());

    public final Set keys;

    public final LinkedHashMap valuesByKey;

    public KeyedSetIndex(EmptySet keys, Map map) {
        this.keys = keys;
        // Copies the given map so later changes to it do not leak in.
        LinkedHashMap copy = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keeps the source's iteration order; the value Sets are shared, not copied.
            copy.put((String) entry.getKey(), (Set) entry.getValue());
        }
        this.valuesByKey = copy;
    }
}
