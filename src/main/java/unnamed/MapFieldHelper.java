/*
 * Static helpers for protobuf-lite map fields: one sizes a map field on the wire, the other merges
 * one map field into another.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.MapFieldLite;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldHelper {
    /**
     * Returns 0 for an empty map. Otherwise, for each entry, the tag size for field number i and
     * the entry's encoded size from the descriptor metadata are folded into the running total i2
     * by CommonHelpers.sumSizes.
     */
    public static int computeMapEntrySize(int i, Object obj, Object obj2) {
        MapFieldLite mapFields = (MapFieldLite) obj;
        MapEntryDescriptor entryDescriptor = (MapEntryDescriptor) obj2;
        boolean isEmpty = mapFields.isEmpty();
        int i2 = 0;
        if (isEmpty) {
            return 0;
        }
        Iterator it = mapFields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            int tagSize = CodedOutputStream.computeTagSize(i);
            int entrySize = MapEntryDescriptor.computeEntrySize(entryDescriptor.metadata, key, value);
            i2 = CommonHelpers.sumSizes(entrySize, entrySize, tagSize, i2);
        }
        return i2;
    }

    /**
     * An empty source returns the target unchanged. A non-empty source is merged into the target,
     * or into a mutable copy first when the target is frozen, so the frozen instance is never
     * changed. Callers must use the return value.
     */
    public static MapFieldLite mergeMapFields(Object obj, Object obj2) {
        MapFieldLite mapFields = (MapFieldLite) obj;
        MapFieldLite otherMapFields = (MapFieldLite) obj2;
        if (!otherMapFields.isEmpty()) {
            if (!mapFields.isMutable()) {
                mapFields = mapFields.mutableCopy();
            }
            mapFields.mergeFrom(otherMapFields);
            return mapFields;
        }
        return mapFields;
    }
}
