/*
 * Concrete binding for the view_weekly_recharge_head layout: it finds four views from the inflated
 * roots, keeping three in the public fields and one TextView privately, and runs the rebind cycle
 * on a single dirty bit. Nothing is observed or bound, so executing bindings only clears that bit.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ViewWeeklyRechargeHeadBindingImpl extends ViewWeeklyRechargeHeadBinding  {
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    /**
     * A fourth TextView, kept only so its tag can be reset; no public field exposes it.
     */
    @NonNull
    private final TextView mboundView3;
    public ViewWeeklyRechargeHeadBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private ViewWeeklyRechargeHeadBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                     Object[] bindings) {
        // Slots from mapBindings: 0 is textTwo, 1 textOne, 2 the RecyclerView and 3 the private
        // TextView, so the public field names do not follow slot order.
        super(bindingComponent, roots[0], 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[0]
            );
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
