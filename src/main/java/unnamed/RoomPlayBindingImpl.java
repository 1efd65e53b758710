/*
 * Binds a layout of a root LinearLayout, a toolbar and an edit text to RoomNameBinding. It has no
 * variables or observed fields. Binding therefore only clears the dirty flag, and invalidating
 * only sets it and requests a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class RoomPlayBindingImpl extends RoomNameBinding {
    /**
     * Slot indices for mapBindings: toolbar goes to 1 and the edit text to 2, while slot 0 holds
     * the root layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending; all reads and writes are synchronized on this.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.et_room_play, 2);
    }

    public RoomPlayBindingImpl(View root) {
        // Three slots are allocated: the root plus the two mapped views.
        this(root, BaseViewDataBinding.mapBindings(null, root, 3, null, viewIdMap));
    }

    private RoomPlayBindingImpl(View root, Object[] bindings) {
        super(root, (AppCompatEditText) bindings[2], (AppToolBar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as handled, while storing nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object object) {
        return true;
    }
}
