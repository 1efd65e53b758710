/*
 * Data binding for the online-member widget layout, mapping a RecyclerView and a count text view
 * out of the root views. It has no variables: invalidateAll sets the dirty flag and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is set.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTitleBinding extends OnlineMemberWidgetBinding {
    public long mDirtyFlags;

    public RecyclerTitleBinding(View[] viewArr) {
        this(viewArr, BaseViewDataBinding.mapBindings(null, viewArr, 2, null, null));
    }

    private RecyclerTitleBinding(View[] viewArr, Object[] bindings) {
        super(viewArr[0], (RecyclerView) bindings[0], (AppCompatTextView) bindings[1]);
        // The flag starts at -1, and any nonzero value counts as pending. invalidateAll then sets
        // it to 1 before the first rebind request.
        this.mDirtyFlags = -1L;
        this.onlineMemberList.setTag(null);
        this.onlineMemberCount.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
