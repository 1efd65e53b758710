/*
 * Binds the nickname label layout by finding its two views through binding tags and passing them
 * to the parent. It then clears those tags and registers itself on the roots. A dirty flag marks
 * pending rebinds until executeBindings resets it, and no view is updated there.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWidgetNickLabelBindingImpl extends LayoutWidgetNickLabelBinding {

    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    public LayoutWidgetNickLabelBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two slots, one per tagged view, and no id map.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, viewIdMap));
    }
    private LayoutWidgetNickLabelBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots are reversed relative to the parameters: bindings[1] is labelIcon and
        // bindings[0] is nickText.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        this.labelIcon.setTag(null);
        this.nickText.setTag(null);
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
            // Clearing the flag ends the pending state started by invalidateAll.
            dirtyFlags = 0;
        }
    }
}
