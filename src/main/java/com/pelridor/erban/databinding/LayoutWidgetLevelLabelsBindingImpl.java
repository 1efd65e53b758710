/*
 * Concrete binding for the level labels layout. It collects three tagged views into an array,
 * stores them in the parent's fields in reverse slot order and clears their tags. It holds only a
 * dirty flag: invalidateAll sets the flag and schedules a rebind, and executeBindings resets it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public class LayoutWidgetLevelLabelsBindingImpl extends LayoutWidgetLevelLabelsBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because all three views are found through binding tags.
        sViewsWithIds = null;
    }

    public LayoutWidgetLevelLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private LayoutWidgetLevelLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The order is reversed: slot 2 becomes levelLabelOne, slot 1 levelLabelTwo and slot 0
        // levelLabelThree.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[0]
            );
        // mapBindings has already used these tags, so they are cleared.
        this.levelLabelOne.setTag(null);
        this.levelLabelTwo.setTag(null);
        this.levelLabelThree.setTag(null);
        setRootTag(roots);
        // Runs after the field initializer, so the flag ends at 1 rather than all ones.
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
        // Reports true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; resetting the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
