/*
 * Enumerates the tag groups of TagTables. With type 0, each element is a new HashMap from key to
 * TagEntry for the next group. Other types give empty maps. Both types stop when index reaches
 * groupTags.length.
 */
package unnamed;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapEnumeration implements Enumeration {
    public final int type;
    public int index;

    public MapEnumeration(int type) {
        this.type = type;
    }

    @Override
    public boolean hasMoreElements() {
        switch (type) {
            case 0: return (index < TagTables.groupTags.length);
            default: return (index < TagTables.groupTags.length);
        }
    }

    @Override
    public Object nextElement() {
        switch (type) {
            case 0: {
                HashMap table = new HashMap();
                // When two entries in a group share a key, the later one replaces the earlier.
                for (final TagEntry entry : TagTables.groups[index]) table.put(entry.key, entry);
                index++;
                return table;
            }
            default: index++;
            return new HashMap();
        }
    }
}
