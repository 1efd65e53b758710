/*
 * Binds the root LinearLayout for DynamicDetailItemEmptyBinding, which has no id-tagged children.
 * sViewsWithIds is null and mapBindings is asked for a one-slot array, so only the root fills slot
 * 0. The constructor casts the root, clears its tag, stores this binding on it and calls
 * invalidateAll. dirtyFlags under the instance lock is set by invalidateAll and cleared by
 * executeBindings, which does no other work.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class DynamicDetailItemEmptyBindingImpl extends DynamicDetailItemEmptyBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Null tells mapBindings there are no id-tagged views to place.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public DynamicDetailItemEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private DynamicDetailItemEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root here is a LinearLayout, unlike the ConstraintLayout roots of the sibling
        // bindings; a root of any other type would fail this cast.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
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
