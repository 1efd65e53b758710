/*
 * Per-child layout parameters for a coordinator layout. They hold the child's attached behavior
 * and its anchor, gravity, keyline and inset-edge settings read from XML, plus scratch state such
 * as the temp rect, touch flags and used width and height. The XML constructor parses the
 * attributes and attaches any declared behavior. setBehavior later swaps behaviors, detaching the
 * old one before attaching the new.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public LayoutBehavior behavior;
    public boolean behaviorResolved = false;
    public Object behaviorState;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int keyline = -1;
    public int anchorId = -1;
    public int dodgeInsetEdges = 0;
    public int insetEdge = 0;
    public View anchorView;
    public View dodgeAnchorView;
    public boolean didBlockInteraction;
    public boolean didAcceptTouch;
    public boolean didChangeTouch;
    public final Rect tempRect = new Rect();
    public boolean insetsApplied;
    public int widthUsed;
    public int heightUsed;

    public CoordinatorLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);

        TypedArray a = c.obtainStyledAttributes(attrs, StyleableAttrs.layoutParams);
        // Attributes are read by index from StyleableAttrs.layoutParams, so these indices must
        // match that array's order. Absent values keep 0 or -1.
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // Resolved means a behavior attribute was present, even if parsing it yields null.
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            this.behavior = CoordinatorLayout.parseBehavior(c, attrs, a.getString(3));
        }

        a.recycle();
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }

    }

    public CoordinatorLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // The copy constructors pass only to the superclass, so this class's own fields start at
        // their defaults rather than being taken from p.
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public final boolean isBlockingInteraction(int type) {
        // Type 0 reports didChangeTouch, type 1 reports didAcceptTouch, and any other type returns
        // false.
        if (type == 0) {
            return this.didChangeTouch;
        } else if (type != 1) {
            return false;
        }

        return this.didAcceptTouch;
    }

    /**
     * Replaces the behavior of the child view, detaching the previous one
     * and attaching the new one to these layout params.
     */
    public final void setBehavior(LayoutBehavior behavior) {
        // Passing the current behavior does nothing. Otherwise behaviorState is cleared and the
        // params are marked resolved, even when the new behavior is null.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                this.behavior.onDetachedFromLayoutParams();
            }

            this.behavior = behavior;
            this.behaviorState = null;
            this.behaviorResolved = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }

    }
}
