/*
 * Accessibility delegate for a NestedScrollView. It reports the view as a ScrollView, fills the
 * scroll position and range into events, and offers scroll actions only when there is room to
 * move. When those actions arrive, it performs page-sized vertical scrolls.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent info) {
        super.onInitializeAccessibilityEvent(view, info);
        NestedScrollView scrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        // The view is reported as scrollable only when its scroll range is above 0.
        info.setScrollable(scrollView.getScrollRange() > 0);
        info.setScrollX(scrollView.getScrollX());
        info.setScrollY(scrollView.getScrollY());
        info.setMaxScrollX(scrollView.getScrollX());
        info.setMaxScrollY(scrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        NestedScrollView scrollView = (NestedScrollView) view;
        info.setClassName(ScrollView.class.getName());
        if (scrollView.isEnabled()) {
            int scrollRange = scrollView.getScrollRange();
            if (scrollRange > 0) {
                info.setScrollable(true);
                // Backward and up are offered only when the view is below the top, and forward and
                // down only when it is above the range end, so at the bottom only the backward
                // pair appears.
                if (scrollView.getScrollY() > 0) {
                    info.addAction(AccessibilityActionCompat.scrollBackward);
                    info.addAction(AccessibilityActionCompat.scrollUp);
                }
                if (scrollView.getScrollY() < scrollRange) {
                    info.addAction(AccessibilityActionCompat.scrollForward);
                    info.addAction(AccessibilityActionCompat.scrollDown);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        int targetScrollY;
        if (super.performAccessibilityAction(view, action, args)) {
            return true;
        }
        NestedScrollView scrollView = (NestedScrollView) view;
        if (!scrollView.isEnabled()) {
            return false;
        }
        int height = scrollView.getHeight();
        Rect rect = new Rect();
        // When the view is untransformed and partly visible, the visible height replaces the full
        // height, so a page never exceeds what is on screen.
        if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // Action 4096 (scroll forward) and scroll-down share the forward path below; 8192 (scroll
        // backward) and scroll-up take the else branch; any other action returns false.
        if (action != 4096) {
            if (action != 8192 && action != android.R.id.accessibilityActionScrollUp) {
                if (action != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
            } else {
                int viewportHeight = (height - scrollView.getPaddingBottom()) - scrollView.getPaddingTop();
                // Example: height 1000 with 50 padding at top and bottom gives a 900 page; from
                // scrollY 300 the target is max(-600, 0) = 0, so p gets dy = -300.
                targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
                if (targetScrollY != scrollView.getScrollY()) {
                    scrollView.p(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
                    return true;
                }
                return false;
            }
        }
        int viewportHeight2 = (height - scrollView.getPaddingBottom()) - scrollView.getPaddingTop();
        // Example: page 900, scrollY 800 and range 1500 give min(1700, 1500) = 1500 and dy = 700;
        // at the bottom the target equals scrollY and false is returned.
        targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight2, scrollView.getScrollRange());
        if (targetScrollY != scrollView.getScrollY()) {
            scrollView.p(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
            return true;
        }
        return false;
    }
}
