/*
 * Data-binding implementation with no binding expressions. executeBindings only clears dirtyFlags,
 * invalidateAll sets it to 1 and asks for a rebind, and onFieldChange never marks anything dirty.
 * As a result, hasPendingBindings is true only between invalidateAll and the next executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class WaitUpMicListBindingImpl extends WaitUpMicListBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Each id maps to a slot in the array from mapBindings. Slot 5 becomes the
        // DrawableTextView and slot 2 the AppCompatTextView given to the base class, while slot 0
        // is the ConstraintLayout handled in the constructor.
        sparseIntArray.put(R.id.llWaitUpMicTitle, 1);
        sparseIntArray.put(R.id.tvWaitUpMicNum, 2);
        sparseIntArray.put(R.id.srl_base_refresh, 3);
        sparseIntArray.put(R.id.rv_base_list, 4);
        sparseIntArray.put(R.id.dtvWaitUpMicState, 5);
    }

    public WaitUpMicListBindingImpl(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private WaitUpMicListBindingImpl(View root, Object[] bindings) {
        super(root, (DrawableTextView) bindings[5], (AppCompatTextView) bindings[2]);
        // The -1 is overwritten by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
