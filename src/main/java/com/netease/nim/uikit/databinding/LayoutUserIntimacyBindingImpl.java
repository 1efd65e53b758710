/*
 * Builds the user intimacy binding from an array of root views rather than one root. mapBindings
 * fills three slots without an id table, and slots 0, 1 and 2 become the back image, the intimacy
 * image and the progress bar in that order. As in the other bindings, mDirtyFlags only marks
 * whether a rebind is pending.
 */
package com.netease.nim.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import unnamed.AbstractBase;
import unnamed.BaseViewDataBinding;

public class LayoutUserIntimacyBindingImpl extends LayoutUserIntimacyBinding {
    private static final AbstractBase sIncludes = null;
    /**
     * Null, so mapBindings receives no id-to-slot table for this layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public LayoutUserIntimacyBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, BaseViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutUserIntimacyBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The base gets roots[0] as its single root view, while setRootTag below gets the whole
        // array.
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Each of the three views has its tag reset to null before setRootTag takes the roots and
        // invalidateAll marks a first rebind as pending.
        this.ivIntimacyBack.setTag(null);
        this.ivUserIntimacy.setTag(null);
        this.pbUserIntimacy.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
