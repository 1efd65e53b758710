/*
 * Concrete data binding for a layout whose FrameLayout root holds a main container and a
 * placeholder view, with no bindable variables. Construction maps the three views, clears the
 * root's tag and marks the binding dirty. executeBindings only clears that dirty state, because
 * there are no expressions to evaluate.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.caltevio.mobile.R;

public final class MainContainerBinding extends RoomFrameBinding {

    /**
     * Maps child view ids to their slots in the array that mapBindings fills; slot 0 holds the
     * root and needs no entry here.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIndexMap.put(R.id.main_container, 1);
        viewIndexMap.put(R.id.place_holder, 2);
    }

    private MainContainerBinding(View root, Object[] args) {
        super(root, (FrameLayout) args[1], (View) args[2]);
        // Starts with all bits set until invalidateAll narrows the value to 1.
        this.dirtyFlags = -1L;
        ((FrameLayout) args[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MainContainerBinding(View root) {
        // 3 is the number of view slots: the root, main_container and place_holder.
        this(root, mapBindings(null, root, 3, null, viewIndexMap));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding dirty, since there are no per-variable bits to track.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the pending state that
            // hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int spareInt) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }
}
