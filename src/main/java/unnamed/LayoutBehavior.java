/*
 * Abstract base for per-child behaviors in a CoordinatorLayout. Each callback has a default that
 * does nothing, returns false or passes its input through, and subclasses override only the
 * callbacks they need; onLayoutChild is the one they must supply. The typed nested-scroll
 * callbacks forward touch scrolls (type 0) to the older untyped overloads and drop other types, so
 * a subclass may override either form. Per-view behavior data is kept in the child's
 * CoordinatorLayoutParams through getTag and setTag.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

public abstract class LayoutBehavior {
    /**
     * Derived from getScrimOpacity, so a subclass that returns an opacity above 0 also blocks
     * touches beneath the child without overriding this method.
     */
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        return this.getScrimOpacity(parent, child) > 0.0f;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout parent, View child) {
        // -16777216 is 0xFF000000, opaque black in ARGB.
        return -16777216;
    }

    public float getScrimOpacity(CoordinatorLayout parent, View child) {
        return 0.0f;
    }

    /**
     * The cast requires the view's layout params to be CoordinatorLayoutParams; any other type
     * throws ClassCastException, and null params throw NullPointerException.
     */
    public static Object getTag(View view) {
        return ((CoordinatorLayoutParams) view.getLayoutParams()).behaviorState;
    }

    public static void setTag(View view, Object obj) {
        ((CoordinatorLayoutParams) view.getLayoutParams()).behaviorState = obj;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsCompat insets) {
        // By default insets pass through unchanged and none are consumed.
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public abstract boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection);

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Deprecated
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
    }

    /**
     * Only type 0 reaches the deprecated overload; calls of any other type are ignored unless a
     * subclass overrides this form.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == 0) {
            this.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == 0) {
            this.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * Adds all unconsumed distance to consumed before forwarding, so by default the child is
     * reported to take the whole remaining scroll. Example: consumed {0, 0} with dxUnconsumed 5
     * and dyUnconsumed -12 becomes {5, -12}. consumed must hold at least two entries.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        consumed[0] = consumed[0] + dxUnconsumed;
        consumed[1] = consumed[1] + dyUnconsumed;
        this.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Deprecated
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (type == 0) {
            this.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
    }

    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        // The base saves nothing of its own and returns the empty placeholder state.
        return View.BaseSavedState.EMPTY_STATE;
    }

    @Deprecated
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return false;
    }

    /**
     * A behavior accepts a non-touch nested scroll only if it overrides this typed form; the
     * untyped form is consulted only for type 0.
     */
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (type == 0) {
            return this.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }
        return false;
    }

    @Deprecated
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    }

    /**
     * Like the other typed callbacks, only type 0 reaches the deprecated stop overload.
     */
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (type == 0) {
            this.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }
}
