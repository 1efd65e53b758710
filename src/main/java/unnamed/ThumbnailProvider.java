/*
 * Supplies lists for a RecordQuery and has a shared DEFAULT instance; both creation hooks return
 * null unless an implementation overrides them.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;

public interface ThumbnailProvider {
    public static final EmptyListProvider DEFAULT = new EmptyListProvider();

    public ArrayList getAll(RecordQuery recordQuery);

    public default ProviderOutput createThumbnail(Size obj, RecordQuery recordQuery) {
        return null;
    }

    public default ProviderOutput createFromSource(SourceConfig source, RecordQuery recordQuery) {
        return null;
    }
}
