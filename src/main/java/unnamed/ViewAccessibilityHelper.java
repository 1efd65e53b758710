/*
 * Accessibility node provider that forwards requests for virtual views to its host view. Node
 * creation wraps a copy of the host's node info, and actions go straight to host.performAction.
 * Focus lookups read the host's stored focused ids, where Integer.MIN_VALUE means no focused
 * virtual view and the lookup returns null.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ViewAccessibilityHelper extends NodeProviderCompat {

    public final AccessibleHostView host;
    public ViewAccessibilityHelper(AccessibleHostView hostView) {
        super();
        host = hostView;
    }

    @Override
    public final NodeInfoCompat createNodeInfo(int virtualViewId) {
        // AccessibilityNodeInfo.obtain(info) returns a copy, so the wrapper does not share the
        // host's instance.
        return new NodeInfoCompat(AccessibilityNodeInfo.obtain(host.obtainAccessibilityNodeInfo(virtualViewId).info));
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return host.performAction(virtualViewId, action, arguments);
    }

    @Override
    public final NodeInfoCompat findFocusNode(int focus) {
        int focusedVirtualViewId;
        // 2 asks for the accessibility focus, anything else for the keyboard focus
        if (focus == 2) {
            focusedVirtualViewId = host.mAccessibilityFocusedVirtualViewId;
        } else {
            focusedVirtualViewId = host.mKeyboardFocusedVirtualViewId;
        }

        return focusedVirtualViewId == Integer.MIN_VALUE ? (NodeInfoCompat)null : this.createNodeInfo(focusedVirtualViewId);
    }

}
