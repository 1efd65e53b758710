/*
 * Data-binding implementation for a layout with a ConstraintLayout root that binds no variables.
 * Four view ids map to slots 1 to 4 of a five-slot array from mapBindings. Only the back image
 * (slot 1) and the title text (slot 2) go to SupporterListBaseBinding. mDirtyFlags tracks a
 * pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class SupporterListBinding extends SupporterListBaseBinding {
    /**
     * Maps view ids to slot indexes and is filled once in the static block.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivLeftBack, 1);
        sparseIntArray.put(R.id.tvSupporterTitle, 2);
        sparseIntArray.put(R.id.srl_base_refresh, 3);
        sparseIntArray.put(R.id.rv_base_list, 4);
    }

    public SupporterListBinding(View view) {
        // Five slots: the root at index 0 plus the four ids in sViewsWithIds.
        this(view, BaseViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private SupporterListBinding(View view, Object[] mapBindings) {
        super(view, (AppCompatImageView) mapBindings[1], (AppCompatTextView) mapBindings[2]);
        // -1 marks everything dirty until the first executeBindings clears it.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        super.setRootTag(view);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id while storing nothing.
        return true;
    }
}
