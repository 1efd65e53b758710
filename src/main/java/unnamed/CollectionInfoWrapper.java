/*
 * Wraps an AccessibilityNodeInfo.CollectionInfo as a plain Object that unwrap returns unchanged,
 * while cleanup does nothing.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoWrapper implements UnwrappableResource {
    public final Object info;

    public CollectionInfoWrapper(Object obj) {
        this.info = obj;
    }

    /**
     * The arguments are reordered for obtain, which takes hierarchical before selectionMode.
     */
    public static CollectionInfoWrapper create(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    @Override
    public Object unwrap() {
        return info;
    }

    @Override
    public void cleanup() {
    }
}
