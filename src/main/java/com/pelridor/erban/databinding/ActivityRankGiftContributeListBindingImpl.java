/*
 * Builds the gift-ranking binding by locating seven named views plus the root through a
 * resource-id-to-slot table and giving them to the abstract parent. Because the parent keeps the
 * root as rootLayout, this class holds no separate root field. No variables or observed fields
 * exist, so the dirty flag only tracks whether the scheduled rebind has run.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public class ActivityRankGiftContributeListBindingImpl extends ActivityRankGiftContributeListBinding {
    /**
     * Resource id to slot; slot 0 is the root. For example R.id.rv_base_list maps to 7, so
     * bindings[7] becomes rvBaseList.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it starts at -1 and is afterwards set only to 1 or 0.
     */
    private long mDirtyFlags = -1;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.bg_list, 2);
        viewIdMap.put(R.id.tv_gift, 3);
        viewIdMap.put(R.id.tv_price, 4);
        viewIdMap.put(R.id.iv_gift, 5);
        viewIdMap.put(R.id.srl_base_refresh, 6);
        viewIdMap.put(R.id.rv_base_list, 7);
    }

    public ActivityRankGiftContributeListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven mapped ids; null means no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ActivityRankGiftContributeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in as rootLayout; the remaining arguments follow the parent's
        // parameter order, not slot order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[6], (AppToolBar) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        // Uses the inherited rootLayout, which must already be set by super, to clear the root's
        // tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and reports success for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; the pending flag is simply cleared.
            this.mDirtyFlags = 0;
        }
    }
}
