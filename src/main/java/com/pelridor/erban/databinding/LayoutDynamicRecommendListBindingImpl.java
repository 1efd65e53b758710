/*
 * Maps the recommend-list layout from a single NestedScrollView root into six slots. Slot 0 is the
 * root, found by tag and kept here, and slots 1 to 5 are found by the ids in sViewsWithIds and
 * passed to the base class. The constructor clears the root's tag, tags the root with this binding
 * and marks it dirty. executeBindings only resets the flag, because no variable or observable
 * field exists.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public class LayoutDynamicRecommendListBindingImpl extends LayoutDynamicRecommendListBinding {

    /**
     * Id to slot table: for example R.id.rv_base_list maps to slot 5, which the constructor passes
     * as rvBaseList.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_data, 1);
        sViewsWithIds.put(R.id.ll_transform, 2);
        sViewsWithIds.put(R.id.iv_transform, 3);
        sViewsWithIds.put(R.id.srl_base_refresh, 4);
        sViewsWithIds.put(R.id.rv_base_list, 5);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * Every bit is set initially, so a pending rebind is reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutDynamicRecommendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root plus indices 1 to 5 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutDynamicRecommendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not slot order: slot 3 comes first as ivTransform
        // and slot 1 last as tvNoData.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Lets the binding be recovered from the root view later.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view receives a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
