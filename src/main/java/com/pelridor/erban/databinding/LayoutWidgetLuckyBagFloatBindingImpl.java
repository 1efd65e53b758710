/*
 * Fills the float binding's three fields from the inflated views and tracks one dirty flag. No
 * variables or fields are observed, so a bind pass only clears the flag that invalidateAll set in
 * the constructor.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWidgetLuckyBagFloatBindingImpl extends LayoutWidgetLuckyBagFloatBinding  {

    /**
     * Null: no view is found by id, and all three slots come from view tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutWidgetLuckyBagFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 3 slots, read as indexes 0, 1 and 2 below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private LayoutWidgetLuckyBagFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Here slot order matches parameter order: icon, space, text.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[0]
            , (Space) bindings[1]
            , (DrawableTextView) bindings[2]
            );
        // Clears the tags that placed each view in its slot.
        this.iconView.setTag(null);
        this.spaceView.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
        // Called after the fields are set, so the first scheduled pass sees them.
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
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Overwritten with 1 in the constructor before it is read.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
