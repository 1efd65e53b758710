/*
 * Bridges the platform accessibility callbacks to a w1 delegate: every override hands its
 * arguments to the delegate's method of the same name and, where the callback returns a value,
 * passes the delegate's result back. Two overrides do more. Node-provider lookup unwraps the
 * delegate's NodeProviderCompat into a platform provider. Node-info setup wraps the platform node,
 * fills it with values read from the view before the delegate runs, then appends the view's action
 * list after the delegate has had its turn.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.caltevio.mobile.R;

import java.util.List;
import java.util.WeakHashMap;

public final class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    /**
     * Receives every forwarded call; it is set once in the constructor and, being final, never
     * replaced.
     */
    public final w1 delegate;

    public AccessibilityDelegateWrapper(w1 delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        NodeProviderCompat accessibilityNodeProvider = this.delegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            // The cast requires the wrapped provider to be a platform AccessibilityNodeProvider; a
            // null from the delegate is returned as null.
            return (AccessibilityNodeProvider) accessibilityNodeProvider.getProvider();
        }
        return null;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        CharSequence paneTitle;
        NodeInfoCompat nodeInfo = NodeInfoCompat.v(accessibilityNodeInfo);
        WeakHashMap weakHashMap = h46.a;
        // An absent value counts as false: a null or FALSE from ViewTagReader(0) passes false to
        // q, and only TRUE passes true.
        Boolean bool = (Boolean) new ViewTagReader(0).d(view);
        boolean value = true;
        nodeInfo.q(bool != null && bool.booleanValue());
        Boolean bool2 = (Boolean) new ViewTagReader(2).d(view);
        // Same null-as-false rule: value starts true and drops to false unless ViewTagReader(2)
        // yields TRUE.
        if (bool2 == null || !bool2.booleanValue()) {
            value = false;
        }
        nodeInfo.n(value);
        if (Build.VERSION.SDK_INT >= 28) {
            paneTitle = a46.b(view);
        } else {
            Class cls = CharSequence.class;
            // Before API 28 the title comes from the view's tag slot; a tag that is not a
            // CharSequence, or no tag at all, gives null.
            Object tag = view.getTag(R.id.tag_accessibility_pane_title);
            paneTitle = cls.isInstance(tag) ? (CharSequence) tag : null;
        }
        nodeInfo.p(paneTitle);
        nodeInfo.s((CharSequence) new ViewTagReader(1).d(view));
        // The values read above are filled in first, so the delegate receives a node already
        // carrying them.
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // getText is read only after the delegate has run, so any text the delegate set is what
        // gets passed on with the view.
        nodeInfo.c(view, accessibilityNodeInfo.getText());
        List<f2> actionList = w1.getActionList(view);
        for (int i = 0; i < actionList.size(); i++) {
            nodeInfo.b(actionList.get(i));
        }
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        return this.delegate.performAccessibilityAction(view, i, bundle);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void sendAccessibilityEvent(View view, int i) {
        this.delegate.sendAccessibilityEvent(view, i);
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }
}
