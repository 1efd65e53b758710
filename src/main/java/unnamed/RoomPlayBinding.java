/*
 * Data binding for a room play layout that holds a toolbar and an edit text. It has no bindable
 * variables, so its only state is a dirty flag that marks a rebind as pending. Construction maps
 * the layout's views into a three-slot array and passes the toolbar and edit text to the parent.
 * It then requests a rebind at once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public final class RoomPlayBinding extends AbstractRoomPlayBinding {

    /**
     * Maps view ids to array slots: slot 0 is the root LinearLayout, 1 the toolbar and 2 the edit
     * text.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags;
    static {
        idIndexMap.put(R.id.toolbar, 1);
        idIndexMap.put(R.id.et_room_play, 2);
    }

    public RoomPlayBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 3, null, idIndexMap));
    }

    private RoomPlayBinding(View view, Object[] objArr) {
        super(view, (AppCompatEditText) objArr[2], (AppToolBar) objArr[1]);
        // -1 sets every bit, and invalidateAll narrows the flag to 1 straight after.
        this.dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial 1, reports a pending rebind.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
