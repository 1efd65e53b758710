/*
 * Static pass-throughs to AccessibilityNodeInfo and its CollectionItemInfo, gathered in an
 * abstract holder that has no instance members. Child and parent lookups wrap a found node in
 * NodeInfoCompat and return null when the platform finds none. The collection-item factory builds
 * a platform item through its Builder and wraps it in CollectionItemInfoCompat.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AccessibilityNodeInfoHelper {

    public static void setUniqueId(AccessibilityNodeInfo obj, String string) {
        obj.setUniqueId(string);
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo obj) {
        return obj.isTextSelectable();
    }

    @Nullable
    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(@NonNull AccessibilityNodeInfo obj) {
        return obj.getExtraRenderingInfo();
    }

    /**
     * obj must be a CollectionItemInfo at runtime, or the cast throws ClassCastException;
     * getColumnTitle2 below has the same rule.
     */
    @Nullable
    public static String getRowTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getRowTitle();
    }

    @Nullable
    public static String getColumnTitle2(Object obj) {
        return ((AccessibilityNodeInfo.CollectionItemInfo) obj).getColumnTitle();
    }

    public static void setTextSelectable(AccessibilityNodeInfo obj, boolean selectable) {
        obj.setTextSelectable(selectable);
    }

    @Nullable
    public static String getUniqueId(@NonNull AccessibilityNodeInfo obj) {
        return obj.getUniqueId();
    }

    @Nullable
    public static NodeInfoCompat getChildNode(@NonNull AccessibilityNodeInfo obj, int i, int i2) {
        // Uses the platform getChild overload that takes an index and a prefetching strategy,
        // passing both ints through unchanged.
        AccessibilityNodeInfo child = obj.getChild(i, i2);
        // A null child stays null and is not wrapped, so callers must check the result.
        if (child != null) {
            return new NodeInfoCompat((Object) child);
        }
        return null;
    }

    @Nullable
    public static NodeInfoCompat getParentNode(@NonNull AccessibilityNodeInfo obj, int i) {
        // The single int is passed through as the platform's prefetching strategy; a missing
        // parent yields null rather than a wrapper.
        AccessibilityNodeInfo parent = obj.getParent(i);
        if (parent != null) {
            return new NodeInfoCompat((Object) parent);
        }
        return null;
    }

    @NonNull
    public static CollectionItemInfoCompat createCollectionItemInfo(boolean isHeading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean isSelected, @Nullable String rowTitle, @Nullable String columnTitle) {
        // Every field goes through the Builder, including the nullable row and column titles, so a
        // null title is handed to the platform as it is.
        AccessibilityNodeInfo.CollectionItemInfo result = new AccessibilityNodeInfo.CollectionItemInfo
                .Builder()
                .setHeading(isHeading)
                .setColumnIndex(columnIndex)
                .setRowIndex(rowIndex)
                .setColumnSpan(columnSpan)
                .setRowSpan(rowSpan)
                .setSelected(isSelected)
                .setRowTitle(rowTitle)
                .setColumnTitle(columnTitle)
                .build();
        // The built platform item is wrapped, and the wrapper is never null.
        return new CollectionItemInfoCompat(result);
    }

}
