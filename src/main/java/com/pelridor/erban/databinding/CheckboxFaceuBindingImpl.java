/*
 * Binds the checkbox_faceu layout, whose views sit at the top level with no single parent, so the
 * constructor takes an array of root views rather than one root. There is no id table, so the
 * three slots are filled from the views' tags instead of from ids. The layout has no variables, so
 * a rebind pass only clears the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class CheckboxFaceuBindingImpl extends CheckboxFaceuBinding {

    private static final SparseIntArray sViewIds;
    static {
        // A null table means no view is looked up by id; mapping relies on the views' tags alone.
        sViewIds = null;
    }

    // This layout has several root views (merge layout)
    public CheckboxFaceuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Three slots, one for each view, found by walking the whole array of roots.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    /**
     * The base class gets the first root as its root view, while setRootTag below receives the
     * whole array. Slot 0 becomes checkBox, slot 1 checkIcon and slot 2 labelText.
     */
    private CheckboxFaceuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[0]
            );
        // Each view's tag is cleared once mapping is done, so it carries no leftover value.
        this.labelText.setTag(null);
        this.checkIcon.setTag(null);
        this.checkBox.setTag(null);
        // Records this binding on every root in the array, then marks the binding dirty.
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
