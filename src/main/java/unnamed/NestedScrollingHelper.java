/*
 * Tracks the nested-scroll parent of one ViewGroup and forwards scroll and fling events to it.
 * startNestedScroll walks up the ancestors and stores the first one that accepts, keeping one slot
 * per type: 0 (touch) and 1 (non-touch). The dispatch methods forward to the stored parent only
 * while nested scrolling is enabled, and stopNestedScroll notifies that parent and clears its
 * slot. Scroll dispatches read the view's window position before and after the parent call, so
 * callers learn how far the view moved.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.WeakHashMap;

public final class NestedScrollingHelper {
    public final ViewGroup view;
    public boolean nestedScrollingEnabled;
    public ViewParent touchNestedScrollParent;
    public ViewParent nonTouchNestedScrollParent;
    /**
     * Two-int scratch array, created on first need and reused as the consumed buffer when a caller
     * passes null; it holds consumed distances, not offsets.
     */
    public int[] tempOffsetInWindow;

    public NestedScrollingHelper(final ViewGroup view) {
        this.view = view;
    }

    public final ViewParent getNestedScrollParent(final int type) {
        // For any type other than 0 or 1 there is never a stored parent, so the dispatch methods
        // do nothing for that type.
        switch (type) {
            default: {
                return null;
            }
            case 1: {
                return this.nonTouchNestedScrollParent;
            }
            case 0: {
                return this.touchNestedScrollParent;
            }
        }
    }

    public final void setNestedScrollingEnabled(final boolean nestedScrollingEnabled) {
        // Any scroll in progress is stopped whenever nested scrolling was already enabled, even if
        // the new value is also true.
        if (this.nestedScrollingEnabled) {
            final WeakHashMap map = ViewTagStore.tagMap;
            ViewTintHelper.stopNestedScroll(this.view);
        }
        this.nestedScrollingEnabled = nestedScrollingEnabled;
    }

    public final boolean hasNestedScrollParent(final int type) {
        return this.getNestedScrollParent(type) != null;
    }

    public final boolean startNestedScroll(int axes, final int type) {
        // A parent already stored for this type ends the call early, without a second accept
        // callback.
        if (this.hasNestedScrollParent(type)) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            final ViewGroup view = this.view;
            ViewParent parent = view.getParent();
            View currentView = view;
            while (parent != null) {
                // currentView is the ancestor's direct child on the path down to view. For view in
                // A in B, A is asked with (view, view) and then B with (A, view).
                if (NestedScrollDispatcher.onStartNestedScroll(parent, currentView, view, axes, type)) {
                    Label_0174: {
                        switch (type) {
                            default: {
                                break Label_0174;
                            }
                            case 1: {
                                // For a type other than 0 or 1 the accepting parent is still
                                // notified below and true is returned, but nothing is stored.
                                this.nonTouchNestedScrollParent = parent;
                                break Label_0174;
                            }
                            case 0: {
                                this.touchNestedScrollParent = parent;
                                break Label_0174;
                            }
                        }
                    }
                    NestedScrollDispatcher.onNestedScrollAccepted(parent, currentView, view, axes, type);
                    return true;
                }
                // A non-View parent leaves currentView unchanged while the walk goes on to its
                // parent.
                if (parent instanceof View) {
                    currentView = (View)parent;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    public final void stopNestedScroll(final int type) {
        final ViewParent nestedScrollParent = this.getNestedScrollParent(type);
        // Without a stored parent for this type nothing is sent or cleared.
        if (nestedScrollParent != null) {
            NestedScrollDispatcher.onStopNestedScroll(nestedScrollParent, this.view, type);
            switch (type) {
                default: {
                    break;
                }
                case 1: {
                    this.nonTouchNestedScrollParent = null;
                    break;
                }
                case 0: {
                    this.touchNestedScrollParent = null;
                    break;
                }
            }
        }
    }

    public final boolean dispatchNestedFling(final float velocityX, final float velocityY, final boolean consumed) {
        if (this.nestedScrollingEnabled) {
            // Flings are only sent to the type-0 (touch) parent.
            final ViewParent nestedScrollParent = this.getNestedScrollParent(0);
            if (nestedScrollParent != null) {
                return NestedScrollDispatcher.onNestedFling(nestedScrollParent, this.view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    public final boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
        if (this.nestedScrollingEnabled) {
            final ViewParent nestedScrollParent = this.getNestedScrollParent(0);
            if (nestedScrollParent != null) {
                return NestedScrollDispatcher.onNestedPreFling(nestedScrollParent, this.view, velocityX, velocityY);
            }
        }
        return false;
    }

    public final boolean dispatchNestedPreScroll(final int dx, final int dy, final int[] consumed, final int[] offsetInWindow, final int type) {
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        final ViewParent nestedScrollParent = this.getNestedScrollParent(type);
        if (nestedScrollParent == null) {
            return false;
        }
        boolean result = false;
        // With both deltas zero the parent is not called; offsetInWindow is zeroed and false is
        // returned.
        if (dx != 0 || dy != 0) {
            final ViewGroup view = this.view;
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                // Measuring before and after leaves the view's movement in offsetInWindow, e.g. a
                // position of (0, 100) before and (0, 80) after gives (0, -20).
                view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            int[] consumedArray;
            if ((consumedArray = consumed) == null) {
                consumedArray = this.tempOffsetInWindow;
                if (consumedArray == null) {
                    consumedArray = new int[2];
                    this.tempOffsetInWindow = consumedArray;
                }
            }
            // Zeroed before the call so the result reflects only what this parent consumed; true
            // means it consumed something on either axis.
            consumedArray[1] = (consumedArray[0] = 0);
            NestedScrollDispatcher.onNestedPreScroll(nestedScrollParent, view, dx, dy, consumedArray, type);
            if (offsetInWindow != null) {
                view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] -= startX;
                offsetInWindow[1] -= startY;
            }
            if (consumedArray[0] != 0 || consumedArray[1] != 0) {
                result = true;
            }
            return result;
        }
        if (offsetInWindow != null) {
            offsetInWindow[1] = (offsetInWindow[0] = 0);
        }
        return false;
    }

    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow, final int type, int[] consumed) {
        if (this.nestedScrollingEnabled) {
            final ViewParent nestedScrollParent = this.getNestedScrollParent(type);
            if (nestedScrollParent != null) {
                if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                    final ViewGroup view = this.view;
                    int startX = 0;
                    int startY = 0;
                    if (offsetInWindow != null) {
                        view.getLocationInWindow(offsetInWindow);
                        startX = offsetInWindow[0];
                        startY = offsetInWindow[1];
                    }
                    // A caller's own consumed array is passed through without being zeroed; only
                    // the scratch array is reset.
                    if (consumed == null) {
                        consumed = this.tempOffsetInWindow;
                        if (consumed == null) {
                            consumed = new int[2];
                            this.tempOffsetInWindow = consumed;
                        }
                        consumed[1] = (consumed[0] = 0);
                    }
                    NestedScrollDispatcher.onNestedScroll(nestedScrollParent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
                    if (offsetInWindow != null) {
                        view.getLocationInWindow(offsetInWindow);
                        offsetInWindow[0] -= startX;
                        offsetInWindow[1] -= startY;
                    }
                    // Returns true whenever the parent was called, whether or not it consumed
                    // anything.
                    return true;
                }
                // With all four deltas zero the parent is not called, and the offset is reported
                // as zero.
                if (offsetInWindow != null) {
                    offsetInWindow[1] = (offsetInWindow[0] = 0);
                }
            }
        }
        return false;
    }
}
