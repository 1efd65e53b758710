/*
 * Wraps an AccessibilityNodeProvider. The no-argument constructor picks NodeProviderApi26 on SDK
 * 26 or higher and NodeProviderLegacy below that, passing this wrapper to either one; the other
 * constructor keeps the provider it is given. The three hooks at the end report false or null
 * unless a subclass overrides them.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

public class NodeProviderCompat {
    public final AccessibilityNodeProvider provider;

    public NodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= 26) {
            this.provider = new NodeProviderApi26(this);
        } else {
            this.provider = new NodeProviderLegacy(this);
        }
    }

    public NodeProviderCompat(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public final Object getProvider() {
        return this.provider;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfoCompat findFocusNode(int focusType) {
        return null;
    }
}
