/*
 * ThumbnailProvider that ignores the query and returns a new, empty, mutable list on every call.
 */
package unnamed;

import java.util.ArrayList;

public final class EmptyListProvider implements ThumbnailProvider {
    @Override // unnamed.ThumbnailProvider
    public final ArrayList getAll(RecordQuery recordQuery) {
        return new ArrayList();
    }
}
