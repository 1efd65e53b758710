/*
 * Data binding for the confirm dialog layout. The constructor has mapBindings collect views by id
 * into an array, keeps its four TextViews and marks the binding dirty. No variables are bound:
 * executeBindings only clears the dirty flag, and setVariable accepts anything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

/**
 * Binding of common_comfirm_layout (the confirm dialog): its title, content and two buttons.
 */
public final class CommonComfirmLayoutBinding extends BaseViewDataBinding {
    /**
     * Gives the four text views slots 1 to 4 in the array that mapBindings fills. Slot 0 is not in
     * this map, which is why 5 slots are requested.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set. invalidateAll sets it to 1, executeBindings resets it to 0, and
     * hasPendingBindings reports any nonzero value.
     */
    public long dirtyFlags = -1;

    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
    }

    public CommonComfirmLayoutBinding(View view) {
        this(view, BaseViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private CommonComfirmLayoutBinding(View view, Object[] views) {
        super(view, 0, null);
        this.tvTitle = (TextView) views[1];
        this.tvContent = (TextView) views[2];
        this.tvCancel = (TextView) views[3];
        this.tvConfirm = (TextView) views[4];
        ((View) views[0]).setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 1, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @NonNull
    public static CommonComfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return BaseViewDataBinding.inflateInternal(inflater, R.layout.common_comfirm_layout, null, false, null);
    }

    public static CommonComfirmLayoutBinding bind(@NonNull View view) {
        return (CommonComfirmLayoutBinding) BaseViewDataBinding.bind(null, view, R.layout.common_comfirm_layout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and the value is dropped.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports every field change as not affecting this binding.
        return false;
    }
}
