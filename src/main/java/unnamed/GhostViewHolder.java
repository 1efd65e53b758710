/*
 * A FrameLayout that lives in another ViewGroup's overlay and removes itself once it no longer
 * holds children. Adding a child is allowed only while attached is true, and originalParent must
 * be set before a child is removed, since the detach step uses it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.caltevio.mobile.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {
    public static final int DEFAULT_ID = 0;
    public boolean attached;
    public ViewGroup originalParent;

    @Override
    public final void onViewAdded(View view) {
        if (!this.attached) {
            SdkToggleTask.throwIllegalStateMessage("This GhostViewHolder is detached!");
        } else {
            super.onViewAdded(view);
        }
    }

    @Override
    public final void onViewRemoved(View view) {
        ViewGroup originalParent = this.originalParent;
        super.onViewRemoved(view);
        // Runs after super.onViewRemoved, when the count may be 0 or still include the removed
        // view; either way the holder clears the parent's tag, leaves the overlay and marks itself
        // detached.
        if ((getChildCount() == 1 && getChildAt(0) == view) || getChildCount() == 0) {
            originalParent.setTag(R.id.ghost_view_holder, null);
            originalParent.getOverlay().remove(this);
            this.attached = false;
        }
    }

    public GhostViewHolder(Context context) {
        super(context);
    }

    /**
     * Recurses before adding, so the list runs from the top-most ancestor down to view; for view V
     * inside group G whose parent is not a ViewGroup, the list gets G then V.
     */
    public static void collectViewHierarchy(View view, ArrayList viewList) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            collectViewHierarchy((View) parent, viewList);
        }
        viewList.add(view);
    }
}
